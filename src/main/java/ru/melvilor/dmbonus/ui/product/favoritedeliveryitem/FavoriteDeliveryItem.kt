/*
 * Describes one list item for favorite delivery methods. State carries the chosen deliveries and
 * filters, saved scroll position and offset, region, callbacks and a Listener. A View binds that
 * State. The Listener receives requests to edit an address, a pickup point or a shop.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.domain.filters.DeliveriesAndFilters
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery

class FavoriteDeliveryItem {

    data class State(
        var savedLastPosition: Int? = null,
        var savedLastOffset: Int? = null,
        val favoriteDelivery: DeliveriesAndFilters,
        val region: String? = null,
        var delivery: Delivery?,
        val lightWeightDelivery: LightWeightDelivery? = null,
        val listener: Listener,
        val onlyInStore: Boolean = false,
        var isRequiredAddressThirdState: Boolean = false,
        val addFavoriteDeliveryMethodClicked: () -> Unit,
        var regionClicked: (() -> Unit)? = null
    ) : RecyclerItem {
        /**
         * Data-class equality compares every constructor property, including the var fields, the
         * listener and the callbacks, so a change to any of them makes contents differ.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        /**
         * Every State returns this same id, so the adapter treats any two as one item and relies
         * on areContentsTheSame to decide whether to rebind.
         */
        override fun provideId(): String {
            return "favorite_delivery_methods"
        }
    }

    interface Listener {
        fun gotoEditAddress(address: UserAddressModel)
        fun gotoEditPos(store: Store)
        fun gotoEditShop(store: Store)
    }

    interface View {
        fun bindState(state: State)
    }

}
