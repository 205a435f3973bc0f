/*
 * Passes addition to onResult, preceded by existing and ", " unless existing is empty, so "a" and
 * "b" give "a, b".
 */
package app.ui.create

/**
 * AppendTextAction - 添加文本操作 Lambda
 */
class AppendTextAction(
    val existing: String,
    val onResult: (String) -> Unit,
    val addition: String
) : () -> Unit {
    override fun invoke() {
        if (existing.length == 0) {
            onResult(addition)
        } else {
            onResult("$existing, $addition")
        }
    }
}
