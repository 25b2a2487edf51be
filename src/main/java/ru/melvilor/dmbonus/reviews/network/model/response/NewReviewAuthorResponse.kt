/*
 * Holds a review author's id, name and email, each of which may be null.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

data class NewReviewAuthorResponse(
        val id: String?,
        val name: String?,
        val email: String?,
)
