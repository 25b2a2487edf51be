/*
 * Maps a user address to one of two list item states: a cabinet row keyed by the address id, or a
 * delivery filter row keyed by its list position. Both use the same title. Only the cabinet row
 * also gets a description and a default-address label, which is read from app resources.
 */
package ru.melvilor.dmbonus.mapper

import android.app.Application

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.cabinet.child.CabinetListItem
import ru.melvilor.dmbonus.ui.filterdelivery.FilterDeliveryItem

class CabinetAddressListItemMapper(private val app: Application) {

    fun fromAddress(address: UserAddressModel, onClick: () -> Unit) = CabinetListItem.State(
        id = address.id.orEmpty(),
        title = formatTitle(address),
        description = formatDescription(address),
        label = formatLabel(address),
        meta = address.toString(),
        onClick = onClick
    )

    /**
     * The id comes from the caller's index rather than the address, so ids are list positions and
     * are only unique within one list.
     */
    fun fromAddress(
        address: UserAddressModel,
        onClick: () -> Unit,
        onMoreClick: () -> Unit,
        index: Int,
        checked: Boolean
    ) = FilterDeliveryItem.State(
        id = index.toString(),
        title = formatTitle(address),
        checked = checked,
        clicked = onClick,
        moreClicked = onMoreClick
    )

    /**
     * Null parts are dropped and the rest are joined with ", ". For example, city "A", street null
     * and house "5" give "A, 5". If all three are null, the title is an empty string.
     */
    private fun formatTitle(address: UserAddressModel) = listOfNotNull(
        address.city, address.street, address.house
    ).joinToString()

    private fun formatDescription(address: UserAddressModel) = if (address.name.isNullOrBlank()) {
        null
    } else {
        address.name
    }

    private fun formatLabel(address: UserAddressModel) = if (address.defaultItem == true) {
        app.getString(R.string.main_delivery_address)
    } else {
        null
    }
}
