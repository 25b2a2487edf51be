/*
 * Builds the order-detail block showing the delivery company, tracking number and tracking button,
 * and handles its two clicks. buildViewData maps an Order to at most one TransportCompanyInfo
 * state, wrapped in ViewData under the companion key. One click handler copies the number to the
 * clipboard and shows a snackbar; the other opens the tracking URL through the external navigator.
 * The lifecycle hooks are empty, and the delegate keeps no state between builds.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import android.net.Uri
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator as Router
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.ResourceManagerHolder
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfo
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class TransportCompanyDelegate(
    private val nav: Router,
    private val navExternal: AppNavigator,
    private val resManager: ResourceProvider,
    private val transportCompanyMapper: ResourceManagerHolder,
    private val clipboardManager: ClipboardHelper
) : OrderDetailDelegate {

    /**
     * The companion object itself is the key, so every ViewData this delegate returns carries the
     * same key instance.
     */
    companion object : OrderDetailDelegate.ViewData.Key

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        val deliveryType = order.deliveryGlobalType
        val transportCompany = order.delivery?.transportCompany
        val mapperResources = transportCompanyMapper.resManager
        // Transport company info is shown only for courier-like deliveries with a known company
        val state = if (deliveryType != DeliveryGlobalType.PICKUP
            && deliveryType != DeliveryGlobalType.INSTORE
            && transportCompany != null
        ) {
            // Null fields become empty strings, and an empty string then turns off the matching
            // title or the track button.
            val displayName = transportCompany.displayName.orEmpty()
            val trackingId = transportCompany.trackingId.orEmpty()
            val trackingUrl = transportCompany.trackingUrl.orEmpty()
            TransportCompanyInfo.State(
                id = "transport_company_info",
                transportCompanyTitle = if (displayName.isNotEmpty()) {
                    // The resource is a format pattern with the company name put into its
                    // placeholder; an empty name gives an empty title instead.
                    String.format(mapperResources.getString(R.string.order_transport_company_title), displayName)
                } else "",
                trackingNumberTitle = if (trackingId.isNotEmpty()) {
                    String.format(mapperResources.getString(R.string.order_track_number_title), trackingId)
                } else "",
                trackingNumber = trackingId,
                trackUrl = trackingUrl,
                buttonNarrowState = if (trackingUrl.isNotEmpty()) {
                    // The button exists only when the URL is non-empty, and its click captures
                    // that URL, so it opens the same link as the state's onTrackOrderBtnClick.
                    ButtonNarrowItem.State(
                        id = "transport_company_track_btn",
                        caption = TextValueState(mapperResources.getString(R.string.order_track_title)),
                        fill = ButtonNarrowItem.Fill.PRIMARY,
                        size = ButtonNarrowItem.Size.LARGE,
                        isLoading = false,
                        margins = DpRectPresets.trackButtonRect,
                        onClick = { onTrackOrderBtnClick(trackingUrl) }
                    )
                } else null,
                padding = DpRectPresets.transportCompanyInfoRect,
                onTrackNumberClick = ::onTrackNumberClicked,
                onTrackOrderBtnClick = ::onTrackOrderBtnClick,
            )
        } else null
        // When the block is hidden, listOfNotNull gives an empty list, so the key is still
        // returned but with no items.
        return OrderDetailDelegate.ViewData(
            key = Companion,
            data = listOfNotNull(state)
        )
    }

    private fun onTrackNumberClicked(trackNumber: String) {
        // The number is copied first, and the snackbar then confirms the copy.
        clipboardManager.copyToClipboard(trackNumber, null)
        nav.showSnackbarText(
            resManager.getString(R.string.order_track_number_copied),
            true,
        )
    }

    private fun onTrackOrderBtnClick(url: String) {
        // Uri.parse does not validate its input, so the string is handed to the navigator
        // unchanged.
        navExternal.openUri(Uri.parse(url))
    }

    override fun bind(parent: OrderDetailActions) {}
    override fun onShow() {}
    override fun onHide() {}
}
