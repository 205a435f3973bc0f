package random

import java.util.Random

/**
 * Random provider that returns the instance kept in its storage.
 */
@Suppress("unused", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class StoredRandomProvider : RandomProvider() {
    /**
     * The holder is created with the provider and never replaced, so every call reads the same
     * storage.
     */
    private val randomStorage = RandomHolder<Random>()

    override fun getRandom(): Random = randomStorage.get()
}
