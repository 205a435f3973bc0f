package player

/**
 * 待完成的音频合成（故事 ID -> 发起时间），读写都在 lock 下进行
 */
object PendingSynthesis {
    val lock = Any()
    val map = mutableMapOf<Long, Long>()

    fun markSynthesizing(storyId: Long) = synchronized(lock) { map[storyId] = System.currentTimeMillis() }
}
