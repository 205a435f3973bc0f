package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table; tags is a List, so a type converter must be registered for the database.
 */
@Entity(tableName = "stories")
data class StoryEntity(
    @PrimaryKey val id: String,
    val title: String,
    val content: String?,
    val category: String,
    val ageGroup: String?,
    val coverImage: String?,
    val audioUrl: String?,
    val duration: Int?,
    @ColumnInfo(name = "tags") val tags: List<String>?,
    val author: String?,
    @ColumnInfo(name = "is_original") val isOriginal: Boolean,
    @ColumnInfo(name = "created_at") val createdAt: String?,
    @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @ColumnInfo(name = "cached_at") val cachedAt: Long
)
