/*
 * Reads its argument as a number, looks up that index in items, and returns transform applied to
 * the element found.
 */
package app.ui.create

/**
 * IndexedTransformAction - 索引转换操作 Lambda
 */
class IndexedTransformAction(
    transform: ItemTransform,
    val items: List<*>
) : (Any?) -> Any? {
    val transform: (Any?) -> Any? = transform

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as kotlin.Number).toInt()
        val i = items.get(index)
        return transform.invoke(i)
    }
}
