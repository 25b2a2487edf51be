/*
 * Holds a Goods entry and two callbacks as a recycler item keyed by the goods id. The reviews
 * callback receives id, name, rating and review count, and the write-review callback receives only
 * id and name.
 */
package ru.melvilor.dmbonus.ui.ratingcard

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.Goods

class RatingCardItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
            val goods: Goods,
            val reviewsClicked: (productId: String, productName: String, starRating: Float, reviewsCount: Int) -> Unit,
            val writeReviewClicked: (productId: String, productName: String) -> Unit
    ) : RecyclerItem {

        override fun provideId(): String {
            return goods.id
        }
    }
}
