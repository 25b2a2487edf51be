/*
 * Holds the data shapes used when writing a review: parcelable validation errors for name, email
 * and review text, and plain holders for review text, size criteria and criteria lists, plus
 * public access to the shared form mapper.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class WriteReviewMapper(
    private val resManager: ResourceProvider,
    val commonMapper: ReviewFormMapper,
    private val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Parcelable so an error can travel in a bundle; each case is a singleton object.
     */
    sealed interface ValidationError : Parcelable {
        @Parcelize
        data object FirstName : ValidationError

        @Parcelize
        data object LastName : ValidationError

        @Parcelize
        data object Email : ValidationError

        @Parcelize
        data object ReviewText : ValidationError
    }

    /**
     * Rating may be omitted and defaults to null; the three text fields have no defaults.
     */
    data class ReviewData(
        val rating: Float? = null,
        val generalImpression: String,
        val strengths: String,
        val weaknesses: String,
    )

    data class ReviewCriteriaData(
        val sizeText: String,
        val sizeConformityText: String,
        val hasBoughtSizes: Boolean,
        val isSizable: Boolean
    )

    data class Review3CriteriaData(
        val criteria: List<CriteriaModel>,
        val selectedCriteria: ReviewsSelectedCriteria
    )
}
