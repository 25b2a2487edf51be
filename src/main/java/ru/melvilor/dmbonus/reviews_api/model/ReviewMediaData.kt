/*
 * Groups a review's image strings with its VideoData entries; neither list is nullable, though
 * either may be empty.
 */
package ru.melvilor.dmbonus.reviews_api.model

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.VideoData

data class ReviewMediaData(
    val images: List<String>,
    val videoData: List<VideoData>
)
