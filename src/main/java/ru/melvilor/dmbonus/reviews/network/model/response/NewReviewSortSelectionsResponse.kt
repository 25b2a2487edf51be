/*
 * Maps the domain sort choice ReviewSortSelections one-to-one onto this network enum, whose value
 * holds the sort string sent to the server: field name, colon, direction.
 */
package ru.melvilor.dmbonus.reviews.network.model.response

import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections

enum class NewReviewSortSelectionsResponse(val value: String) {
    CREATED_DESC("created:desc"), LIKE_DESC("likes:desc"),
    RATING_DESC("rating:desc"), RATING_ASC("rating:asc");

    companion object {
        /**
         * The when has no else branch, so a new ReviewSortSelections constant breaks compilation
         * here until it is mapped.
         */
        fun fromModel(model: ReviewSortSelections) =
            when(model) {
                ReviewSortSelections.CREATED_DESC -> CREATED_DESC
                ReviewSortSelections.LIKE_DESC -> LIKE_DESC
                ReviewSortSelections.RATING_DESC -> RATING_DESC
                ReviewSortSelections.RATING_ASC -> RATING_ASC
            }
    }
}
