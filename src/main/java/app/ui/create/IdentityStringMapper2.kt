/*
 * String function that returns its argument unchanged; IDENTITY is a shared instance.
 */
package app.ui.create

class IdentityStringMapper2 : (String) -> String {
    override fun invoke(value: String): String = value

    companion object {
        val IDENTITY = IdentityStringMapper2()
    }
}
