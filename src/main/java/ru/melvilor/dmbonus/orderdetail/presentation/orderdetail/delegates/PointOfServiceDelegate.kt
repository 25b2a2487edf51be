/*
 * Turns an order's point of service into at most one list item for the order-detail screen, keyed
 * by PointOfServiceKey. buildViewData reads the delivery's point of service and keeps it only for
 * three delivery types. It maps the point's name, address, metro stations, two info blocks,
 * working hours and coordinates into a PointOfServiceItem.State. The item also carries two
 * callbacks: one opens a geo URI in a map app, and the other shares the address as text. The bind,
 * show and hide hooks do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import android.content.Intent
import android.net.Uri
import java.util.Locale
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.InfoNotificationMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.pointofservice.PointOfServiceItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The app navigator shows snackbars, the external one launches map intents, and the text navigator
 * shares plain text.
 */
class PointOfServiceDelegate constructor(
    private val nav: AppNavigator,
    private val navExternal: ExternalNavigator,
    private val navShare: TextNavigator,
    private val resManager: ResourceProvider,
    private val pointOfServiceStateMapper: InfoNotificationMapper
) : OrderDetailDelegate {

    /**
     * Marker object used as the key of every ViewData this delegate returns.
     */
    object PointOfServiceKey : OrderDetailDelegate.ViewData.ViewDataMarker

    /**
     * Keeps no reference to the parent; the callbacks it hands out are created in buildViewData
     * instead.
     */
    override fun bind(parent: OrderDetailActions) {

    }

    override fun onShow() {}

    override fun onHide() {}

    /**
     * Always returns a ViewData, but its list is empty when the order has no delivery or no point
     * of service, or when its delivery type is not one of the three accepted ones.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        // Null when either the delivery or its point of service is missing, and that null reaches
        // listOfNotNull below.
        val pointOfService = order.delivery?.pointOfService
        // Opens the point in an external map app, or asks the user to install one
        val showOnMapCallback: (Double, Double) -> Unit = { latitude, longitude ->
            val uri = String.format(Locale.ENGLISH, "geo:%f,%f", latitude, longitude)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (navExternal.tryLaunch(intent)) {
                // Reached only when tryLaunch accepts the intent. The URI above is formatted with
                // the English locale so that %f prints a dot, e.g. geo:55.750000,37.620000,
                // whatever the device locale.
                navExternal.startForResult(intent, null)
            } else {
                // No app took the intent, so a snackbar asks the user to install a map
                // application, with the FAB flag off.
                nav.showSnackbarText(resManager.getString2(R.string.need_install_map_application), isFabAvailable = false)
            }
        }
        // Shares the address text unchanged through the text navigator.
        val shareCallback: (String) -> Unit = { address ->
            navShare.showSimple(address)
        }
        // data holds zero or one item, and missing coordinates in the item become 0.0.
        return OrderDetailDelegate.ViewData(
            key = PointOfServiceKey,
            data = listOfNotNull(
                // The point of service is shown only for deliveries picked up by the customer
                pointOfService?.takeIf {
                    val deliveryGlobalType = order.deliveryGlobalType
                    // Only POS, PICKUP and INSTORE keep the point; any other value yields null and
                    // hides the block.
                    deliveryGlobalType == DeliveryGlobalType.POS || deliveryGlobalType == DeliveryGlobalType.PICKUP || deliveryGlobalType == DeliveryGlobalType.INSTORE
                }?.let { pointOfService ->
                    PointOfServiceItem.State(
                        id = pointOfService.id.orEmpty(),
                        name = pointOfService.getFullTitle(pointOfServiceStateMapper.resManager),
                        address = pointOfService.pointAddress,
                        metroStations = pointOfService.metro?.map {
                            // Each metro station becomes a title plus line color, and a null metro
                            // list becomes an empty list.
                            MetroStationItem.State(
                                metroTitle = it.title,
                                color = it.line.color
                            )
                        } ?: emptyList(),
                        notificationBlocks = buildList {
                            // A null enabled flag counts as false through the == true comparison.
                            val isAdditionalInfoOneStoreEnabled = pointOfService.additionalInfoOneStoreEnabled == true
                            // The mapper receives this builder list itself with the flag; block
                            // one is offered before block two, each under a fixed id.
                            InfoNotificationMapper.addInfoNotification("info_block_1_id", pointOfService.additionalInfoOne, this, isAdditionalInfoOneStoreEnabled)
                            val isAdditionalInfoTwoStoreEnabled = pointOfService.additionalInfoTwoStoreEnabled == true
                            InfoNotificationMapper.addInfoNotification("info_block_2_id", pointOfService.additionalInfoTwo, this, isAdditionalInfoTwoStoreEnabled)
                        },
                        workingHours = pointOfService.workingHours.orEmpty(),
                        latitude = (pointOfService.latitude ?: 0.0),
                        longitude = (pointOfService.longitude ?: 0.0),
                        padding = DpRectPresets.presetRect068,
                        shareAddress = shareCallback,
                        showOnMap = showOnMapCallback,
                        qrAccess = pointOfService.qrAccess,
                        contactlessIssue = pointOfService.contactlessIssue
                    )
                }
            )
        )
    }

}
