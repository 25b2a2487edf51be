/*
 * Carries one required review id, typed here as a String.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

data class ReviewIdResponse (
        val id: String
)
