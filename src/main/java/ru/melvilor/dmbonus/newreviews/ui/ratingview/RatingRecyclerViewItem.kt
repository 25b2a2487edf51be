/*
 * Pairs the contract for a rating row view with the immutable row data, which also serves as a
 * list item keyed by id.
 */
package ru.melvilor.dmbonus.newreviews.ui.ratingview

import com.melvilor.recycli.adapters.RecyclerItem

class RatingRecyclerViewItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val progress: Int,
        val countString: String,
        val ratingClicked: ((String) -> Unit)
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        /**
         * Data-class equality compares all four fields, including the callback object.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun provideId() = id
    }
}
