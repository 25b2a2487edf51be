/*
 * Describes one photo in the row. Its state holds the image URL, optional product details, an
 * optional size and corner value, and an optional click callback that receives the state itself.
 */
package ru.melvilor.dmbonus.ui.horizontalphotorecycler

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class PhotoItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val productId: String,
        val imageUrl: String,
        val onClick: ((State) -> Unit)?,
        val productName: String?,
        val isProductOio: Boolean?,
        val isOwnTrade: Boolean?,
        val goods: Goods?,
        val size: Sizes? = null,
        val imageRoundedValue: Int? = null
    ) : RecyclerItem {

        /**
         * The product id doubles as the item id, so two photos of the same product share one id.
         */
        override fun provideId(): String = productId

        override fun withView(): Class<out Any>? = null

    }

    data class Sizes(
        val width: Int,
        val height: Int
    )
}
