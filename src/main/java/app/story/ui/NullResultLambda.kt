/*
 * Private lambda that ignores its argument and always returns null.
 */
package app.story.ui

private val NullResultLambda: (Any?) -> Any? = { item -> null }
