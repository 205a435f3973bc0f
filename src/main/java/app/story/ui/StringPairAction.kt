/*
 * Calls onConfirm with firstArg and then secondArg, in that order, every time it is invoked.
 */
package app.story.ui

/**
 * 封装点击。
 */
class StringPairAction(
    val onConfirm: (String, String) -> Unit,
    val firstArg: String,
    val secondArg: String,
) : Function0<Unit> {
    override fun invoke() {
        onConfirm(firstArg, secondArg)
    }
}
