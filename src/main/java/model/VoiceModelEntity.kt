package model

/**
 * Row of the voice_models table (schema in AppDatabase_Impl).
 */
data class VoiceModelEntity(
    val id: String,
    val name: String,
    val status: String,
    val createdAt: Long,
    val updatedAt: Long,
    val cachedAt: Long
)
