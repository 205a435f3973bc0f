/*
 * Holds the application component in one final field.
 */
package app.di;

public final class ContextHolder {
    public final AppComponent context;

    public ContextHolder(AppComponent appComponent) {
        this.context = appComponent;
    }
}
