/*
 * Carries a video's id, type string and url, and maps the type onto a closed set of kinds so
 * callers can branch exhaustively with when.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Video(
    val id: String?,
    val type: String?,
    val url: String?) : Parcelable {

    sealed interface VideoType {
        object Youtube : VideoType
        object RuTube : VideoType
        object Vk : VideoType
        object Dzen : VideoType
        object Default : VideoType
    }

    /**
     * Matching is exact and case-sensitive, so a null or unlisted type such as "YouTube" gives
     * Default instead of failing.
     */
    fun getVideoType(): VideoType = when (type) {
        VIDEO_TYPE_YOUTUBE -> VideoType.Youtube
        VIDEO_TYPE_RUTUBE  -> VideoType.RuTube
        VIDEO_TYPE_VK      -> VideoType.Vk
        VIDEO_TYPE_DZEN    -> VideoType.Dzen
        else               -> VideoType.Default
    }

    companion object {
        private const val VIDEO_TYPE_YOUTUBE = "youtube"
        private const val VIDEO_TYPE_RUTUBE = "rutube"
        private const val VIDEO_TYPE_VK = "vk"
        private const val VIDEO_TYPE_DZEN = "dzen"
    }
}
