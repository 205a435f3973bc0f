/*
 * Forwards input to callback only if it is at most six digits; any other input is dropped
 * silently.
 */
package settings.ui

internal class NumericInputFilter(
	private val callback: (String) -> Unit,
) : (String) -> Unit {
	override fun invoke(value: String) {
		// 只允许数字输入，限制6位
		if (!value.all { it.isDigit() }) return
		// Empty text passes both checks, so callback("") still runs and the field can be cleared.
		if (value.length > 6) return
		callback(value)  // 使用 invoke 方法调用 Function1
	}
}
