/*
 * Maps each model sort option to a response constant whose value is the sort string written as
 * field:direction, such as likes:desc for most liked first.
 */
package ru.melvilor.dmbonus.model.newreviews.dto

import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections

enum class NewReviewSortSelectionsResponse(val value: String) {
    CREATED_DESC("created:desc"),
    LIKE_DESC("likes:desc"),
    RATING_DESC("rating:desc"),
    RATING_ASC("rating:asc");

    companion object {
        /**
         * The when has no else branch, so a new model constant without a matching case here stops
         * compilation.
         */
        fun fromModel(model: NewReviewSortSelections): NewReviewSortSelectionsResponse {
            return when (model) {
                NewReviewSortSelections.CREATED_DESC -> CREATED_DESC
                NewReviewSortSelections.LIKE_DESC -> LIKE_DESC
                NewReviewSortSelections.RATING_DESC -> RATING_DESC
                NewReviewSortSelections.RATING_ASC -> RATING_ASC
            }
        }
    }
}
