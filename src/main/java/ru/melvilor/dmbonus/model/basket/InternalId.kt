/*
 * Parcelable key made of an optional method name, warehouse type and warehouse string.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InternalId(
        val methodName: String?,
        val type: WarehouseType,
        val warehouse: String,
) : Parcelable
