/*
 * Pairs the row State with the View contract that RatingRecyclerView implements to display it.
 */
package ru.melvilor.dmbonus.reviews_api.ui.ratingview

import com.melvilor.recycli.adapters.RecyclerItem

class RatingRecyclerViewItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val progress: Int,
        val countString: String,
        val ratingClicked: (String) -> Unit
    ) : RecyclerItem {

        /**
         * The adapter identity is the same id that is shown as the label.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
