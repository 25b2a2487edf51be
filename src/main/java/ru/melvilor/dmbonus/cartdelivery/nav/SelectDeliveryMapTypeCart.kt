/*
 * Parcelable singleton SelectDeliveryMapType that the cart navigator puts into the delivery
 * screen's arguments.
 */
package ru.melvilor.dmbonus.cartdelivery.nav

import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType

@Parcelize
data object SelectDeliveryMapTypeCart : SelectDeliveryMapType
