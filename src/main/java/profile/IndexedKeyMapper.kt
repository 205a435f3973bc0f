/*
 * Turns a per-record selector into an index-based lookup over a fixed list.
 */
package profile

internal class IndexedKeyMapper(private val keySelector: (HistoryRecord) -> String?, private val items: List<HistoryRecord>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val record = items[index]
        return keySelector(record)
    }
}
