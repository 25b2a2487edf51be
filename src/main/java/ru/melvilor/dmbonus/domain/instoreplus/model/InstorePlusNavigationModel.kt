/*
 * Parcelable through kotlinx.parcelize so it can travel in an Android Bundle; every field defaults
 * to empty text or null coordinates.
 */
package ru.melvilor.dmbonus.domain.instoreplus.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstorePlusNavigationModel(
    val orderId: String = "",
    val guid: String = "",
    val storeId: String = "",
    val storeRegion: String = "",
    val storeLatitude: Double? = null,
    val storeLongitude: Double? = null,
) : Parcelable
