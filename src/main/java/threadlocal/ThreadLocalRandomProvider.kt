/*
 * Supplies the calling thread's own ThreadLocalRandom, so each thread gets a separate generator
 * without shared locking.
 */
package threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

/**
 * Random provider backed by [ThreadLocalRandom].
 */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ThreadLocalRandomProvider : RandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
