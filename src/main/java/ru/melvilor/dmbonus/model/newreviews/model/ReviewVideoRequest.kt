/*
 * Pairs a video id with its cover id, both as plain strings.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewVideoRequest(
    val videoId: String,
    val coverId: String
)
