/*
 * Shared singleton string callback that accepts any value and does nothing.
 */
package profile

object IgnoreStringLambda : Function1<String, Unit> {
    override fun invoke(value: String) = Unit
}
