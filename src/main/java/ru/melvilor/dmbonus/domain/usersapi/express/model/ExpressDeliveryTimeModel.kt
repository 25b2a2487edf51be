/*
 * Parcelable range of a delivery time, given as nullable minimum and maximum Time values.
 */
package ru.melvilor.dmbonus.domain.usersapi.express.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.legacy.model.commons.Time

@Parcelize
data class ExpressDeliveryTimeModel(
    val min: Time?,
    val max: Time?
): Parcelable
