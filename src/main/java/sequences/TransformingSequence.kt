/*
 * Lazily maps each source element through transformer as it is pulled. Each iterator() call starts
 * a new source iterator.
 */
package sequences

class TransformingSequence<T, R>(
	private val source: Sequence<T>,
	private val transformer: (T) -> R
) : Sequence<R> {
	override fun iterator(): Iterator<R> = TransformingIterator()

	private inner class TransformingIterator : Iterator<R> {
		private val sourceIterator = source.iterator()

		override fun hasNext(): Boolean = sourceIterator.hasNext()

		override fun next(): R = transformer(sourceIterator.next())
	}
}
