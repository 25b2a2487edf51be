/*
 * Author of a review, where id, name and email may each be null.
 */
package ru.melvilor.dmbonus.reviews_api.model

data class ReviewAuthor(
    val id: String?,
    val name: String?,
    val email: String?
)
