/*
 * Pairs a delivery method with optional details on why it is unavailable; info can be assigned
 * later.
 */
package ru.melvilor.dmbonus.model.basket.deliveryunavaliablereasons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryUnavailableReasons(
    var info: DeliveryUnavailableReasonsInfo? = null,
    val method: String
) : Parcelable
