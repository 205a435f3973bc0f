package app.network

/**
 * Where the app's servers are. Null keeps the address written where the code builds its clients;
 * runs and tests point the app elsewhere (e.g. at a local stand-in) through the system properties
 * quarero.baseUrl and quarero.updateManifestUrl, or by setting these fields before the first call.
 */
object ServerSettings {
    /**
     * Read once when the object loads; volatile, so a value set later is seen on every thread.
     */
    @JvmField @Volatile var baseUrl: String? = System.getProperty("quarero.baseUrl")

    @JvmField @Volatile var updateManifestUrl: String? = System.getProperty("quarero.updateManifestUrl")
}
