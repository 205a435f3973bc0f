/*
 * Declares one abstract method that subclasses implement to return a Throwable.
 */
package core.fastpath;

public abstract class FastPathOperation {
    public abstract Throwable tryInternalFastPathGetFailure();
}
