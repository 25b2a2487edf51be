/*
 * Turns a PointOfService model into row state, or returns null when there is no point or the
 * delivery type is not served at a point. Missing model fields fall back to empty strings, an
 * empty metro list or zero coordinates, so the built state never holds nulls except the two
 * optional notes.
 */
package ru.melvilor.dmbonus.ui.pointofservice

import android.app.Application
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType.INSTORE
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType.PICKUP
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType.POS
import ru.melvilor.dmbonus.model.order.PointOfService
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.utils.BasketPadding

class PointOfServiceStateMapper(
    private val app: Application,
) {
    fun createPointOfServiceState(
        pointOfService: PointOfService?,
        deliveryType: DeliveryGlobalType?,
        padding: BasketPadding,
        shareAddressAction: (String) -> Unit,
        showOnMapAction: (lat: Double, lon: Double) -> Unit,
    ): PointOfServiceItem.State? {
        // Because && binds tighter than ||, this reads as "no point, or the type is none of POS,
        // PICKUP, INSTORE". A null deliveryType is none of the three, so it also yields null.
        if (pointOfService == null || deliveryType != POS && deliveryType != PICKUP && deliveryType != INSTORE) {
            return null
        }
        return PointOfServiceItem.State(
            id = pointOfService.id ?: "",
            name = pointOfService.getFullTitle(app),
            address = pointOfService.pointAddress,
            metroStations = pointOfService.metro?.map { metro ->
                MetroStationItem.State(
                    metro.title,
                    metro.line.color
                )
            } ?: listOf(),
            workingHours = pointOfService.workingHours ?: "",
            latitude = pointOfService.latitude ?: 0.0,
            longitude = pointOfService.longitude ?: 0.0,
            padding = padding,
            shareAddress = shareAddressAction,
            showOnMap = showOnMapAction,
            qrAccess = pointOfService.qrAccess,
            contactlessIssue = pointOfService.contactlessIssue
        )
    }
}
