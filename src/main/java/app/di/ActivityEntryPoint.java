package app.di;

/**
 * The main activity's injector in the activity component (Hilt's MainActivity_GeneratedInjector).
 * The activity has no injected members, so it declares none.
 */
public interface ActivityEntryPoint {
}
