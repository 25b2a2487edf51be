/*
 * Parcelable singleton passed as the delivery map type for instore-plus address selection.
 */
package ru.melvilor.dmbonus.instoreplus.nav

import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType

@Parcelize
public data object SelectDeliveryMapTypeInstorePlus : SelectDeliveryMapType
