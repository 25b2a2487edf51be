/*
 * Describes one courier delivery slot, with times kept as plain strings and cost and adjusted date
 * allowed to be null.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Parcelize needs every property type, DeliveryMethod included, to be writable to a Parcel.
 */
@Parcelize
data class CourierInterval(
    val id: String,
    val from: String,
    val to: String,
    val method: DeliveryMethod,
    val warehouse: String,
    val datetime: String,
    val deliveryCost: BigDecimal? = null,
    val adjustedDate: String? = null
) : Parcelable
