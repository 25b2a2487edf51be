/*
 * Describes a delivery-options list row: State holds an id, optional delivery, shop and address
 * data, and optional click callbacks, and a View renders it through bindState.
 */
package ru.melvilor.dmbonus.product.ui.deliveryitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.product.delivery.DeliveryInfo

class DeliveryItem {

    /**
     * Every field except id has a default of null or false, so callers set only what they have;
     * data-class equality also compares the callback references.
     */
    data class State(
        val id: String,
        val delivery: Delivery? = null,
        val favoriteShops: List<Store>? = null,
        val userAddressModels: List<UserAddressModel>? = null,
        val needSize: Boolean = false,
        val checkAvailabilityClicked: (() -> Unit)? = null,
        val addUserAddressClicked: (() -> Unit)? = null,
        val shopInfoClicked: ((Store, DeliveryTypeVariant, DeliveryInfo?) -> Unit)? = null,
        val userAddressClicked: ((UserAddressModel) -> Unit)? = null,
        val requireSizeClicked: (() -> Unit)? = null,
    ) : RecyclerItem, Identifiable {
        /**
         * The same id answers both RecyclerItem and Identifiable lookups.
         */
        override fun provideId() = id
    }

    interface View {
        fun bindState(state: State)
    }
}
