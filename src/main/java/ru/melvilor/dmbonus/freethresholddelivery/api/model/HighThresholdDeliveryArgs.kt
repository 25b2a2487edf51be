/*
 * Holds a nullable delivery price, made Parcelable by @Parcelize for Bundle transport.
 */
package ru.melvilor.dmbonus.freethresholddelivery.api.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class HighThresholdDeliveryArgs(val deliveryPrice: BigDecimal?): Parcelable
