/*
 * Ties a route point to its geographic coordinates and parcels them through Android's generic
 * Parcelable mechanism.
 */
package com.vk.api.generated.vkStart.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseGeoCoordinatesDto

data class VkStartInputActivityRoutePointDto(
    @SerializedName("location")
    val location: BaseGeoCoordinatesDto,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VkStartInputActivityRoutePointDto> {
            // readParcelable uses this class's class loader to find the coordinates type named in
            // the parcel. The !! rejects a null location.
            override fun createFromParcel(parcel: Parcel): VkStartInputActivityRoutePointDto = VkStartInputActivityRoutePointDto(
                location = parcel.readParcelable<BaseGeoCoordinatesDto>(VkStartInputActivityRoutePointDto::class.java.classLoader)!!,
            )

            override fun newArray(size: Int): Array<VkStartInputActivityRoutePointDto?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable writes the class name ahead of the object, unlike the inline nested
        // writes elsewhere, so the reader must use readParcelable.
        parcel.writeParcelable(location, flags)
    }
}
