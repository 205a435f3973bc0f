/*
 * Private lambda that takes no arguments and does nothing when invoked.
 */
package app.story.ui

private val NoOpActionTwo: () -> Unit = { }
