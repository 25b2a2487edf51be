/*
 * Holds the data for a product-title row in a recycler list, together with the View contract that
 * renders it.
 */
package ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.Paddings
import androidx.compose.ui.unit.DpRect

class ReviewProductTitleItem {
    data class State(
        val productId: String,
        val imageUrl: String,
        val title: String,
        val isHasDescription: Boolean = true,
        val onDescriptionClick: ((State) -> Unit)?,
        val onClick: (() -> Unit)? = null,
        val isForPublishedReview: Boolean = false,
        val padding: DpRect = Paddings.DEFAULT
    ) : RecyclerItem {
        /**
         * Data class equality compares every field, including the callback lambdas, so a new
         * lambda instance alone makes the contents differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
        /**
         * The id depends only on productId, so two rows for the same product get the same id.
         */
        override fun provideId(): String = "ReviewProductItem#$productId"
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: ReviewProductTitleItem.State)
    }
}
