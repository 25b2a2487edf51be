/*
 * Groups image strings with ReviewVideoRequest entries into one media value.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewMediaRequest(
    val images: List<String>,
    val videos: List<ReviewVideoRequest>
)
