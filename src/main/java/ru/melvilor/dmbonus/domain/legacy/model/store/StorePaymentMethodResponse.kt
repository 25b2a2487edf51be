/*
 * Parcelable holder of one nullable type string from the JSON key type; as a plain class it
 * compares by reference.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class StorePaymentMethodResponse(
    @SerializedName("type")
    val type: String? = null
) : Parcelable
