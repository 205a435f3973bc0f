/*
 * Room maps each field to a column of the stories table, with id as the primary key; four
 * properties get explicit snake_case column names.
 */
package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room has no built-in mapping for List, so the tags column can only be stored through a
 * TypeConverter.
 */
@Entity(tableName = "stories")
data class StoryEntity(
    @JvmField @PrimaryKey val id: String,
    @JvmField val title: String,
    @JvmField val content: String?,
    @JvmField val category: String,
    @JvmField val ageGroup: String?,
    @JvmField val coverImage: String?,
    @JvmField val audioUrl: String?,
    @JvmField val duration: Int?,
    @JvmField @ColumnInfo(name = "tags") val tags: List<String>?,
    @JvmField val author: String?,
    @JvmField @ColumnInfo(name = "is_original") val isOriginal: Boolean,
    @JvmField @ColumnInfo(name = "created_at") val createdAt: String?,
    @JvmField @ColumnInfo(name = "updated_at") val updatedAt: String?,
    @JvmField @ColumnInfo(name = "cached_at") val cachedAt: Long
)
