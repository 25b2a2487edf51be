/*
 * Holds the immutable state of a rating summary list row (per-rating rows, mean and total, click
 * callbacks, paddings and an empty-text string) plus a View contract that receives it.
 */
package ru.melvilor.dmbonus.newreviews.ui.ratingview


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class RatingViewItem {
    data class State(
        val id: String,
        val ratings: List<RatingRecyclerViewItem.State>,
        val mean: Double?,
        val total: Int?,
        val isAllReviewScreen: Boolean,
        val allReviewsClick: (() -> Unit)? = null,
        val writeReviewClick: (() -> Unit)? = null,
        val paddings: DpRect = Colors.defaultPaddings,
        val emptyString: String
    ) : RecyclerItem {
        /**
         * Uses data-class equality over every property, so click callbacks are compared by
         * reference.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = id

        override fun withView() = null
    }

    interface View {
        fun bindState(state: State)
    }
}
