/*
 * Holds nullable total and available Ints, and Gson matches their JSON keys by property name.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartWeightResponse(
    val total: Int?,
    val available: Int?
) : Parcelable
