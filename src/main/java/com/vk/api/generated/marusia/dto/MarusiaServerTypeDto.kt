/*
 * Carries a user id, a skill name, a server type and a server URL, and parcels them in a fixed
 * order that createFromParcel reads back field by field.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

public data class MarusiaServerTypeDto(
    @SerializedName("user_id")
    private val userId: UserId,
    @SerializedName("skill")
    private val skill: String,
    @SerializedName("server_type")
    private val serverType: String,
    @SerializedName("server_url")
    private val serverUrl: String
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        // writeParcelable records the UserId class ahead of its contents, which is why the reader
        // passes a class loader to resolve it.
        writeParcelable(userId, flags)
        writeString(skill)
        writeString(serverType)
        writeString(serverUrl)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaServerTypeDto> = object : Parcelable.Creator<MarusiaServerTypeDto>
    {
            // Reads in the same order as writeToParcel; each !! throws if the parcel held null for
            // a field that the constructor requires.
            public override fun createFromParcel(parcel: Parcel): MarusiaServerTypeDto = MarusiaServerTypeDto(
                parcel.readParcelable<UserId>(MarusiaServerTypeDto::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            public override fun newArray(size: Int): Array<MarusiaServerTypeDto?> = arrayOfNulls(size)
        }
    }
}
