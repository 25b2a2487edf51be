/*
 * Holds an author's id, name and email, and any of them may be null.
 */
package ru.melvilor.dmbonus.model.newreviews.model

data class NewReviewAuthor (
        val id: String?,
        val name: String?,
        val email: String?
)
