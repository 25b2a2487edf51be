/*
 * Parcelable singleton marking delivery map selection as opened from the product.
 */
package ru.melvilor.dmbonus.product.nav

import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType

@Parcelize
data object SelectDeliveryMapTypeProduct : SelectDeliveryMapType
