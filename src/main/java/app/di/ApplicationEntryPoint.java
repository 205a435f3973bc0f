package app.di;

/**
 * The application's injector in the app component (Hilt's BabyApplication_GeneratedInjector). The
 * application has no injected members, so it declares none.
 */
public interface ApplicationEntryPoint {
}
