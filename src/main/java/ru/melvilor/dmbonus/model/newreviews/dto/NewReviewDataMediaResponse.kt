/*
 * Review media: image strings and video entries, with either list nullable.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewDataMediaResponse(
        val images: List<String>?,
        val videos: List<NewReviewDataVideoResponse>?
)
