/*
 * Converts any Number to Int through toInt.
 */
package app.story.ui

class ToIntMapper private constructor() : (Number) -> Int {
    override fun invoke(value: Number): Int = value.toInt()

    companion object {
        // The only instance, because the constructor is private.
        val instance = ToIntMapper()
    }
}
