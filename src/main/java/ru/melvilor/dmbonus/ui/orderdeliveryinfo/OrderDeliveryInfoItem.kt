/*
 * Describes a delivery-info list row by its id, express permission, chosen delivery type, optional
 * store, courier address and payload, padding, and a callback for editing the delivery type.
 */
package ru.melvilor.dmbonus.ui.orderdeliveryinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class OrderDeliveryInfoItem {

    /**
     * When no padding is given, the shared design-token default is used.
     */
    data class State(
        val id: String,
        val allowExpress: Boolean,
        val deliveryType: DeliveryType,
        val store: Store?,
        val courierAddress: Address?,
        val payload: CourierAddressPayload?,
        val padding: BasketPadding = DesignTokens.defaultPadding,
        val deliveryTypeEdit: () -> Unit
    ) : RecyclerItem {
        override fun provideId() = id
    }

    enum class DeliveryType {
        STORE, POS, COURIER
    }

    interface View {
        fun bindState(state: State)
    }
}
