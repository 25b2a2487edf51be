/*
 * Describes the button item that adds a favorite delivery method: State holds the shop-only flag
 * and the click callback, and View binds it.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem

import com.melvilor.recycli.adapters.RecyclerItem

class FavoriteDeliveryMethodAddItem {

    data class State(
        val onlyInStore: Boolean = false,
        val addFavoriteDeliveryMethodClicked: () -> Unit
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        /**
         * The id is constant, so all instances count as one item.
         */
        override fun provideId(): String {
            return "favorite_delivery_method_add"
        }

    }

    interface View {
        fun bindState(state: State)
    }

}
