/*
 * Holds the single recycler row for adding a favorite delivery method: State chooses the label and
 * carries the click callback, which View binds.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem

import com.melvilor.recycli.adapters.RecyclerItem

class FavoriteDeliveryMethodAddItem {

    data class State(
        val onlyInStore: Boolean = false,
        val addFavoriteDeliveryMethodClicked : ()->Unit
    ) : RecyclerItem {
        override fun provideId(): String = "favorite_delivery_method_add"
    }

    interface View {
        fun bindState(state: State)
    }
}
