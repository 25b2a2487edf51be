/*
 * Models one photo cell for a recycler list: an immutable State carrying the image URL, click
 * callback and optional sizing, plus a View contract that renders it.
 */
package ru.melvilor.dmbonus.mainpage.ui.photoitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class PhotoItem {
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
         * Item identity is productId alone, so duplicate product ids report equal ids.
         */
        override fun provideId(): String = productId
        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    data class Sizes(
        val width: Int,
        val height: Int
    )
}
