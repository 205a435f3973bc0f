package profile

/** 把下标映射为 mapper 对 `items[index]` 的结果。 */
class ListItemMapper2<T>(private val mapper: Function1<T, Any?>, private val items: List<T>) : Function1<Int, Any?> {
    /**
     * An index outside the list range throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
