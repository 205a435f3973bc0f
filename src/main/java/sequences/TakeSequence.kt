/*
 * Lazily yields at most limit elements from a source sequence. Its take and drop return trimmed
 * sequences instead of wrapping this one again.
 */
package sequences

class TakeSequence<T> constructor(
	private val source: Sequence<T>,
	private val limit: Int
) : Sequence<T>, DropTakeSequence<T> {
	init {
		require(limit >= 0) { "count must be non-negative, but was $limit." }
	}

	override fun iterator(): Iterator<T> = TakeIterator(this)

	override fun take(n: Int): Sequence<T> {
		val l = limit
		// For example, limit 5 with take(7) returns this unchanged; a negative n fails the init
		// check.
		return if (n >= l)
			this
		else
			TakeSequence(source, n)
	}

	override fun drop(n: Int): Sequence<T> {
		val l = limit
		// Dropping at least limit elements leaves nothing, so the result is empty.
		return if (n >= l)
			emptySequence()
    else SubSequence(source, n, l)
	}

	private class TakeIterator<T>(takeSequence: TakeSequence<T>) : Iterator<T> {
		private val sourceIterator: Iterator<T> = takeSequence.source.iterator()
		private var remaining: Int = takeSequence.limit

		/**
		 * remaining is checked first, so the source is not queried once the limit is used up.
		 */
		override fun hasNext(): Boolean = remaining > 0 && sourceIterator.hasNext()

		override fun next(): T {
			if (remaining == 0) {
				throw NoSuchElementException()
			}
			--remaining
			return sourceIterator.next()
		}
	}
}
