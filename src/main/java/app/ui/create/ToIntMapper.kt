/*
 * Returns a converter that casts its argument to Number and truncates, so 3.9 yields 3. Null or
 * non-numeric input throws.
 */
package app.ui.create

internal fun ToIntMapper(): (Any?) -> Int {
    return { (it as Number).toInt() }
}
