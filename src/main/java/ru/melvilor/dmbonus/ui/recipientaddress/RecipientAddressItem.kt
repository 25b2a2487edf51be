/*
 * Holds the contract for a recipient-address row, in which a View binds a State carrying a map
 * icon drawable, the address, a courier payload, an optional announce state and a map callback
 * that takes longitude before latitude.
 */
package ru.melvilor.dmbonus.ui.recipientaddress

import androidx.annotation.DrawableRes
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.ui.announce.AnnounceItem

class RecipientAddressItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(@DrawableRes val mapIcon: Int,
                     val address: Address,
                     val courierAddressPayload: CourierAddressPayload,
                     val announce: AnnounceItem.State? = null,
                     val openMapAction: (lon: Double, lat: Double) -> Unit)
}
