/*
 * Identifies an added video by its id alone.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewAddedVideo(
    val id: String
)
