/*
 * Holds one user story as deserialized from JSON and derives a single playback state from its
 * script-generation and audio-synthesis fields. playState checks generationStatus and content
 * first, then audioStatus and audioUrl. canPlay and playStateText are recomputed from playState on
 * every read, so they always agree with each other and with the current field values.
 */
package com.quarero.data.model

import app.i18n.localize
import com.google.gson.annotations.SerializedName

import java.util.Locale


/**
 * 用户故事数据类
 */
data class UserStory(
    val id: Long,
    val title: String,
    val theme: String?,
    @SerializedName("contentText")
    val content: String,
    val audioUrl: String?,
    val audioSegments: List<AudioSegment>? = null, // 音频片段列表
    val audioStatus: String?,  // 音频合成状态：none（未合成）/pending、processing（合成中）/success（成功）/failed（失败）
    val audioErrorMsg: String?,  // 音频合成失败时的错误原因
    val duration: Int?,
    val wordCount: Int?,
    val coverUrl: String?,
    /** 生成状态：pending / processing / success / failed */
    val generationStatus: String?,
    val storyType: StoryType?,
    val voiceModelId: Long? = null,  // 音色模型ID
    val voiceModelName: String? = null,  // 音色模型名称
    val createdAt: String,
    val updatedAt: String?,
    val generationError: String? = null
) {
    /**
     * 播放状态枚举
     */
    enum class PlayState {
        READY,          // 已生成且可播放
        GENERATING,     // 文稿生成中
        PROCESSING,     // 音频合成中（audioStatus==processing/pending）
        FAILED,         // 音频合成失败
        NOT_READY       // 文稿就绪但音频未合成
    }

    /** 是否可播放（根据 playState 统一判断） */
    val canPlay: Boolean
        get() = playState == PlayState.READY

    /** 统一播放状态：先看文稿生成状态，再看音频状态 */
    val playState: PlayState
        get() {
            // A "failed" generationStatus reports FAILED and "pending" or "processing" report
            // GENERATING; a null or unknown status counts as ready
            // only when content is non-blank.
            when (generationStatus) {
                null -> if (content.isBlank()) return PlayState.GENERATING
                "success" -> {}
                "failed" -> return PlayState.FAILED
                "pending", "processing" -> return PlayState.GENERATING
                else -> if (content.isBlank()) return PlayState.GENERATING
            }
            // Lowercasing with Locale.ROOT lets "SUCCESS" or "Pending" match the same as lowercase
            // values, whatever the device locale.
            val status = audioStatus?.lowercase(Locale.ROOT)
            // A non-blank URL wins unless the audio is still in progress or failed. For example,
            // audioStatus null or "none" with audioUrl "a.mp3" gives READY, while "processing"
            // with the same URL falls through to PROCESSING.
            if (!audioUrl.isNullOrBlank() && status !in listOf("processing", "pending", "failed")) {
                return PlayState.READY
            }
            return when (status) {
                "success" -> if (!audioUrl.isNullOrEmpty()) PlayState.READY else PlayState.NOT_READY
                "failed" -> PlayState.FAILED
                "pending", "processing" -> PlayState.PROCESSING
                else -> PlayState.NOT_READY
            }
        }

    /** 播放按钮下方的提示文案，READY 时为空 */
    val playStateText: String
        get() = when (playState) {
            // An empty string means no hint is shown under a playable story.
            PlayState.READY -> ""
            // Each other state passes its Chinese source text to localize to get the display text.
            PlayState.GENERATING -> localize("生成中...")
            PlayState.PROCESSING -> localize("音频合成中...")
            PlayState.FAILED -> localize("合成失败")
            PlayState.NOT_READY -> localize("未合成")
        }
}
