/*
 * Holds optional courier address details, each defaulting to null so callers set only what they
 * know.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in a Bundle.
 */
@Parcelize
data class CourierAddressPayload(val apartment: String? = null,
                            val entrance: String? = null,
                            val floor: String? = null,
                            val comment: String? = null,
                            val privateProperty: Boolean? = null
) : Parcelable
