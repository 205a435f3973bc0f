package profile

// Maps any item to a null result.
object NullLambda : (Any?) -> Any? {
    /**
     * Ignores its argument, including null, and always returns null.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
