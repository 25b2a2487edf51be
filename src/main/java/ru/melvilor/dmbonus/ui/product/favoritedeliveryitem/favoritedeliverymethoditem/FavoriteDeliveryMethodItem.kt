/*
 * Describes one favorite delivery method row: State holds an id, the method and its click
 * callback, and any View renders it through bindState.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.product.FavoriteDeliveryMethod

class FavoriteDeliveryMethodItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val favoriteDeliveryMethod: FavoriteDeliveryMethod,
        val favoriteDeliveryMethodClicked: () -> Unit
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = "favorite_delivery_method_${id}"

        /**
         * Data-class equality compares all three properties, including the click lambda, which
         * compares by reference.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }
    }

}
