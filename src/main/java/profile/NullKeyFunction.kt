package profile

// Gives every list item the same (null) content type.
internal object NullKeyFunction : Function1<HistoryRecord, String?> {
    /**
     * Returning null for every record puts all items in one content type.
     */
    override fun invoke(p1: HistoryRecord): String? = null
}
