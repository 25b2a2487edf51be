/*
 * Review author data, with id, name and email all nullable.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class NewReviewAuthorResponse(
        val id: String?,
        val name: String?,
        val email: String?
)
