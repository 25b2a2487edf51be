/*
 * Turns a saved courier address into the state of a selectable map-filter list item. Clicking the
 * row sends the stored address and payload back through the caller's callback.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.domain.favoritecourieraddress.model.FavoriteAddress
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem

class FavoritesCourierAddressesMapper {

    /**
     * Joins street, house and apartment with ", " and skips null parts, so street "Lenina", house
     * "5" and no apartment give "Lenina, 5".
     */
    private fun getTitle(favoriteAddress: FavoriteAddress): String {
        return buildString {
            favoriteAddress.userAddressModel.street?.let { append(it) }

            favoriteAddress.userAddressModel.house?.let {
                append(", ")
                append(it)
            }
            favoriteAddress.userAddressModel.apartment?.let {
                append(", ")
                append(it)
            }
        }
    }

    /**
     * A missing id becomes an empty string, and each item starts unselected with count 0 and an
     * anonymous filter that has no members.
     */
    fun map(
        favoriteAddress: FavoriteAddress,
        clickOnAddress: (address: Address?, payload: CourierAddressPayload?) -> Unit,
    ): MapFilterItem.State = MapFilterItem.State(
        id = favoriteAddress.userAddressModel.id.orEmpty(),
        title = getTitle(favoriteAddress),
        count = 0,
        filter = object : MapFilter {},
        onMap = true,
        selected = false,
        // The clicked filter is ignored; the saved address and its payload are passed on instead.
        clickAction = { clickOnAddress(favoriteAddress.address, favoriteAddress.payload) },
    )
}
