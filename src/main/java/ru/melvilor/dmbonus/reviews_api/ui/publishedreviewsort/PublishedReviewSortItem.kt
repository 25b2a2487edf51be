/*
 * Describes a sort-selector list row: State carries an id, margins, the current sort (LIKE_DESC by
 * default) and a callback that takes a sort, and View is what a row view implements to receive
 * that State.
 */
package ru.melvilor.dmbonus.reviews_api.ui.publishedreviewsort

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.reviews_api.model.ReviewSortSelections
import ru.melvilor.dmbonus.utils.DpRectPresets

class PublishedReviewSortItem {
    data class State(
        val id: String,
        val margins: DpRect = DpRectPresets.presetRect001,
        val selectedSort: ReviewSortSelections = ReviewSortSelections.LIKE_DESC,
        val onClick: (ReviewSortSelections) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView() = null
    }

    interface View {
        fun bindState(state: PublishedReviewSortItem.State)
    }
}
