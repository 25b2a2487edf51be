/*
 * A parcelable singleton that marks the required-address map type in navigation arguments.
 */
package ru.melvilor.dmbonus.requiredaddress.nav

import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.basemaps.container.model.SelectDeliveryMapType

@Parcelize
internal data object SelectDeliveryMapTypeRequiredAddress : SelectDeliveryMapType
