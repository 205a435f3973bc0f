/*
 * Shared callback that does nothing when invoked.
 */
package app.navigation

val EmptyAction: () -> Unit = {
}
