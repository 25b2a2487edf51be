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
        val progressValue: Int,
        val maxProgress: Int,
    ) : RecyclerItem {

        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }

}
