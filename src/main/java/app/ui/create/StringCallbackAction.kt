/*
 * Zero-argument action that calls onClick with its bound text.
 */
package app.ui.create

class StringCallbackAction(
    val onClick: Function1<String, Unit>,
    val text: String,
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(text)
        return
    }
}
