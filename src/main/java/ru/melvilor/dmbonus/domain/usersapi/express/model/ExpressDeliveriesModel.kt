/*
 * Parcelable express delivery entry with nullable mode, types and zones, of which the upgrade
 * model reads only zones.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpressDeliveriesModel(
    val expressMode: ExpressModeModel?,
    val expressTypes: ExpressDeliveryTypesModel?,
    val zones: ExpressDeliveryZonesModel?
): Parcelable
