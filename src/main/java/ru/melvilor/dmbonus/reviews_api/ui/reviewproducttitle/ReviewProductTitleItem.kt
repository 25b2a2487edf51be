/*
 * Data and rendering contract for one product-title row in a recycler list: State holds the fields
 * and callbacks, and View renders a State.
 */
package ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ReviewProductTitleItem {

    data class State(
        val productId: String,
        val imageUrl: String,
        val title: String,
        val isHasDescription: Boolean = true,
        val onDescriptionClick: ((State) -> Unit)?,
        val onClick: (() -> Unit)? = null,
        val isForPublishedReview: Boolean = false,
        val padding: DpRect = DpRectPresets.defaultPadding
    ): RecyclerItem {
        /**
         * The id comes from productId alone, so two states for the same product share an id.
         */
        override fun provideId(): String = "ReviewProductItem#${this@State.productId}"
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
