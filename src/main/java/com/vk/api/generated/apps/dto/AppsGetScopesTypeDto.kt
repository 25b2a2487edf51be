/*
 * Lists the two scope kinds, which map to the JSON strings "group" and "user". Across a Parcel the
 * constant's Kotlin name travels instead of value, so GROUP is written as "GROUP".
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Scopes type
 * @param value - group, user
 */
enum class AppsGetScopesTypeDto(val value: String) : Parcelable {
    @SerializedName("group")
    GROUP("group"),

    @SerializedName("user")
    USER("user")
    ;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
    }

    class AppsGetScopesTypeDtoCreator : Parcelable.Creator<AppsGetScopesTypeDto> {
        /**
         * valueOf throws for any string that is not a constant name, and !! throws if the parcel
         * holds null.
         */
        override fun createFromParcel(parcel: Parcel): AppsGetScopesTypeDto =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<AppsGetScopesTypeDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsGetScopesTypeDto> = AppsGetScopesTypeDtoCreator()
    }
}
