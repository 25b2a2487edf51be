/*
 * Defines a rating row's contract, in which a View binds a State holding goods, display flags and
 * click callbacks, and that State also serves as a recycler item.
 */
package ru.melvilor.dmbonus.ui.ratingitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.goods.Goods

class RatingItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val withRating: Boolean,
        val goods: Goods,
        val ratingClicked: (productId: String, productName: String, productRating: Float, reviewsCount: Int) -> Unit,
        val withSpecs: Boolean = false,
        val specsClicked: (() -> Unit)? = null
    ) : IdProvider, RecyclerItem {
        /**
         * Identity is the supplied id, not the goods id.
         */
        override fun provideId(): String = id
    }
}
