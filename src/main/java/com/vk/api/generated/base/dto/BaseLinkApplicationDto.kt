/*
 * Holds an optional float app id and an optional nested BaseLinkApplicationStoreDto, and copies
 * both through an Android Parcel as presence-flagged fields.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseLinkApplicationDto(
    @SerializedName("app_id")
    val appId: Float? = null,
    @SerializedName("store")
    val store: BaseLinkApplicationStoreDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A 0 or 1 flag comes before writeFloat. For example, appId = 7.0 with a null store
            // gives int 1, float 7.0, int 0.
            if (appId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(appId)
            }
            if (store == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested store writes its own fields inline in this Parcel, id before name.
                // BaseLinkApplicationStoreDto.CREATOR reads them back from the same position.
                store.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLinkApplicationDto> = object : Parcelable.Creator<BaseLinkApplicationDto> {
            override fun createFromParcel(parcel: Parcel): BaseLinkApplicationDto = BaseLinkApplicationDto(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    BaseLinkApplicationStoreDto.CREATOR.createFromParcel(parcel)
                }
            )

            override fun newArray(size: Int): Array<BaseLinkApplicationDto?> = arrayOfNulls(size)
        }
    }
}
