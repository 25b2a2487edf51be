/*
 * Pairs a scope string with a flag that says whether it is allowed, and parcels them in a fixed
 * order: scope, then allowed.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsMemberAllowedScopeItemDto(
    @SerializedName("scope")
    val scope: String,
    @SerializedName("allowed")
    val allowed: Boolean,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(scope)
        // allowed is stored as an int, 1 for true and 0 for false. The reader treats any non-zero
        // int as true.
        writeInt(if (allowed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsMemberAllowedScopeItemDto> = object :
            Parcelable.Creator<AppsMemberAllowedScopeItemDto> {
            override fun createFromParcel(parcel: Parcel): AppsMemberAllowedScopeItemDto = AppsMemberAllowedScopeItemDto(
                scope = parcel.readString()!!,
                allowed = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<AppsMemberAllowedScopeItemDto?> = arrayOfNulls(size)
        }
    }
}
