/*
 * Callback object with an empty invoke; calling it has no effect.
 */
package app.ui.create

class CreateTabDefaultLambda3 : () -> Unit {
    override fun invoke() {}
}
