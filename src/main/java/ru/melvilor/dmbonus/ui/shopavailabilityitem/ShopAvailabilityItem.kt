/*
 * Describes one shop row in a store-availability list. Its state holds the store, an optional
 * title and distance, the delivery variant and two optional callbacks, and a matching view
 * contract binds that state.
 */
package ru.melvilor.dmbonus.ui.shopavailabilityitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class ShopAvailabilityItem {

    data class State(
        val store: Store,
        val storeTitle: String? = null,
        val distance: Float? = null,
        val deliveryTypeVariant: DeliveryTypeVariant,
        val isToday: Boolean = false,
        val clickAction: ((store: Store) -> Unit)?,
        val questionAction: ((store: Store) -> Unit)?,
    ) : RecyclerItem {
        override fun provideId(): String {
            // A store with a null id yields an empty string, so all such rows share the same id.
            return store.id ?: ""
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
