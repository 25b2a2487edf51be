package ru.melvilor.dmbonus.ui.deepdiscountprogressbar

import com.melvilor.recycli.adapters.RecyclerItem

class DeepDiscountProgressBar {

    /**
     * A non-null endTime shows the product-card layout with a countdown; null shows the compact
     * listing layout.
     */
    data class State(
        val id: String,
        val title: String,
        val endTime: String? = null,
        val progressValue: Int = 0,
        val maxProgress: Int = 0,
        /** The goods card's names: the units left at the deep-discount price and the offer's total; when given they are the progress and its max. */
        val remainingCount: Int? = null,
        val totalCount: Int? = null,
    ) : RecyclerItem {

        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }

}
