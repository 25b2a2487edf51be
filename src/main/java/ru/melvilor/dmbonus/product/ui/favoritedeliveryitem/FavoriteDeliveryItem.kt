/*
 * Describes one list item for the favorite delivery block. State carries the data and callbacks a
 * View needs in bindState, and Listener receives the requests to edit an address or a store.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveriesAndFilters
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery

class FavoriteDeliveryItem {
    interface View {
        fun bindState(state: State)
    }

    interface Listener {
        fun gotoEditAddress(address: UserAddressModel)
        fun gotoEditPos(store: Store)
        fun gotoEditShop(store: Store)
    }

    /**
     * The two position fields are var, so they can change after the state is built; all other
     * fields are fixed.
     */
    data class State(
        var savedLastPosition: Int?,
        var savedLastOffset: Int?,
        val favoriteDelivery: DeliveriesAndFilters,
        val region: String?,
        val lightWeightDelivery: LightWeightDelivery?,
        val listener: Listener,
        val onlyInStore: Boolean,
        val isRequiredAddressThirdState: Boolean,
        val addFavoriteDeliveryMethodClicked: () -> Unit,
        val regionClicked: () -> Unit,
    ): RecyclerItem {

        override fun withView(): Class<out Any>? = null

        /**
         * The id is a constant string, so every State of this item reports the same id to the
         * adapter.
         */
        override fun provideId() = "favorite_delivery_methods"
    }
}
