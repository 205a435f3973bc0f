package profile

/** 对任何条目都返回 null 的映射。 */
object NullLambda2 : Function1<Any?, Any?> {
    /**
     * Always returns null, whatever item is given.
     */
    override fun invoke(item: Any?): Any? = null
}
