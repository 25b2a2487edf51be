/*
 * Parcelable pair of a video URL and a preview URL, both non-null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.newreviews.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoData(
    val videoUrl: String,
    val previewUrl: String
) : Parcelable
