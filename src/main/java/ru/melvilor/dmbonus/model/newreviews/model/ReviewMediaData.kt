/*
 * Holds a review's media as image strings alongside VideoData entries.
 */
package ru.melvilor.dmbonus.model.newreviews.model

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.VideoData

data class ReviewMediaData(
    val images: List<String>,
    val videoData: List<VideoData>
)
