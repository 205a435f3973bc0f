/*
 * Declares a final class with no members of its own; it inherits everything from g_2.
 */
package app.base;

import A1.g_2;

public final class ContextBridge extends g_2 {}
