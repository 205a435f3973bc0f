/*
 * A shared action that does nothing when invoked.
 */
package com.quarero.ui.screens.profile

val NoOpActionQ: () -> Unit = {}
