/*
 * Identifies an added photo by its id together with a status string.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class ReviewAddedPhoto(
    val status: String,
    val id: String
)
