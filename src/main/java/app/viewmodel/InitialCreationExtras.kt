/*
 * Starts from a given CreationExtras' entries, Empty by default, and returns stored values by key
 * through an unchecked cast.
 */
package app.viewmodel

internal class InitialCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) :
        CreationExtras() {
    init {
        this.map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any> get(key: CreationExtras.Key<T>): T? = (this.map[key] as? T)
}
