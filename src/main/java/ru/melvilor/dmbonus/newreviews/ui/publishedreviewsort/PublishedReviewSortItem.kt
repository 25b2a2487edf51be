/*
 * Describes one sort-selector row in a recycler list: State carries the row's data and click
 * callback, and View is the contract a view implements to render it. The adapter identifies rows
 * by id and compares their contents by data-class equality.
 */
package ru.melvilor.dmbonus.newreviews.ui.publishedreviewsort

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSortSelections
import ru.melvilor.dmbonus.utils.Colors
import androidx.compose.ui.unit.DpRect

class PublishedReviewSortItem {

    data class State(
        val id: String,
        val margins: DpRect = Colors.DefaultMargins,
        val selectedSort: NewReviewSortSelections = NewReviewSortSelections.LIKE_DESC,
        val onClick: (NewReviewSortSelections) -> Unit
    ) : RecyclerItem {
        override fun provideId(): String = id
        /**
         * Data-class equality includes onClick, and lambdas compare by reference, so a State
         * rebuilt with a new lambda counts as changed even when every other field matches.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
