/*
 * Turns a courier order's delivery address into one OrderAddress row. The row has a comma-joined
 * city, street and house line, a line of apartment, entrance and floor parts, and an optional
 * customer note. Non-courier orders and orders without a delivery address yield null instead of a
 * block. The resource provider supplies the label for each part, and the lifecycle methods do
 * nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.model.order.isCourier
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.orderaddress.OrderAddress
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CourierAddressDelegate(
        private val resManager: ResourceProvider
) : OrderDetailDelegate {

    override fun onShow() {

    }

    override fun onHide() {
    }

    override fun buildViewData(order: Order): ViewData? {
        // Both early returns give null, not an empty block, so such orders contribute no entry at
        // all.
        if(!order.deliveryGlobalType.isCourier())return null
        val address = order.delivery?.address ?: return null
        val fullAddress =
                "${address.city}, " +
                        "${address.street}, " +
                        "${address.house}"

        // Each part is added only when non-empty, as label, space and value. Apartment and
        // entrance end with ". " and floor with ".". So apartment 12 and floor 3 give "<apartment
        // label> 12. <floor label> 3.", while a missing floor leaves a trailing space.
        val detailedAddress = StringBuilder()
        if (!address.apartment.isNullOrEmpty()) {
            detailedAddress.append(resManager.getString(R.string.courier_address_apartment_office))
            detailedAddress.append(" ")
            detailedAddress.append(address.apartment)
            detailedAddress.append(". ")
        }
        if (!address.entrance.isNullOrEmpty()) {
            detailedAddress.append(resManager.getString(R.string.courier_address_entrance))
            detailedAddress.append(" ")
            detailedAddress.append(address.entrance)
            detailedAddress.append(". ")
        }
        if (!address.floor.isNullOrEmpty()) {
            detailedAddress.append(resManager.getString(R.string.courier_address_floor))
            detailedAddress.append(" ")
            detailedAddress.append(address.floor)
            detailedAddress.append(".")
        }

        // Null when there is no delivery, customer or note, or the note is empty; otherwise the
        // additional-info label and the note joined by one space.
        val additionalInfo = order.delivery
                ?.customer
                ?.note
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    String.format(
                        "%s %s",
                        resManager.getString(R.string.courier_address_additional),
                        it
                    )
                }

        // The id embeds the order code, so code 123 gives "address123".
        val addressVm = OrderAddress.State(
            id = "address${order.code}",
            address = fullAddress,
            info = detailedAddress.toString(),
            additionalInfo = additionalInfo,
            dmPadding = DpRectPresets.presetRect068
        )
        // addressVm is not null here, so the data list always has exactly one item.
        return ViewData(CourierAddressTag, listOfNotNull(addressVm))
    }

    override fun bind(parent: OrderDetailActions) {

    }

    object CourierAddressTag : OrderDetailDelegate.ViewData.ViewDataMarker
}
