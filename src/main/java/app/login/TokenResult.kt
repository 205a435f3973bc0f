/*
 * Outcome of a login-token request; toString labels it PNVSResult.
 */
package app.login

data class TokenResult(
    val code: String,
    val token: String? = null,
    val msg: String?
) {
    override fun toString(): String {
        return "PNVSResult(code=$code, token=$token, msg=$msg)"
    }
}
