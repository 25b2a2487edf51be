/*
 * Defines the list item model for the all-answers header: an id, the answer count text and a click
 * callback, plus the view contract that renders it.
 */
package ru.melvilor.dmbonus.newreviews.ui.allanswerheader

import com.melvilor.recycli.adapters.RecyclerItem

class AllAnswerHeaderSortItem {
    data class State(
        var id: String,
        val answerCount: String,
        val onClick: () -> Unit
    ): RecyclerItem{
        override fun provideId() = id
        /**
         * Data-class equality also compares the onClick lambda, so a newly created lambda makes
         * otherwise equal states differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
