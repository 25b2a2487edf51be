/*
 * Holds one recycler row per favorite delivery method: State pairs the method with its click
 * callback, and View binds it.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.product.FavoriteDeliveryMethod

class FavoriteDeliveryMethodItem {

    data class State(
        val id: String,
        val favoriteDeliveryMethod: FavoriteDeliveryMethod,
        val favoriteDeliveryMethodClicked : ()->Unit
    ) : RecyclerItem {
        /**
         * The id keeps row ids distinct, e.g. id "5" gives "favorite_delivery_method_5".
         */
        override fun provideId(): String = "favorite_delivery_method_$id"
    }

    interface View {
        fun bindState(state: State)
    }
}
