package profile

// Applies the given function to the list element at an index.
class ListItemMapper(
    private val function: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside 0 until items.size throws IndexOutOfBoundsException.
        val item = items[index]
        return function.invoke(item)
    }
}
