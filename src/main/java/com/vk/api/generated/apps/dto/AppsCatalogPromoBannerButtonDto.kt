/*
 * Holds a promo banner button's title and action and moves them across an Android Parcel.
 * writeToParcel writes the title first and then lets the action write its own fields. CREATOR
 * reads them back in that same order.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class AppsCatalogPromoBannerButtonDto(
    @SerializedName("title")
    private val title: String,
    @SerializedName("action")
    private val action: AppsCatalogBaseActionDto
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        action.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsCatalogPromoBannerButtonDto> = object :
                Parcelable.Creator<AppsCatalogPromoBannerButtonDto> {
            // Reads must follow the write order exactly, title first and then the action's own
            // fields. The action is written inline with no marker or class name, so its creator is
            // called directly.
            override fun createFromParcel(parcel: Parcel): AppsCatalogPromoBannerButtonDto =
                    AppsCatalogPromoBannerButtonDto(
                    title = parcel.readString()!!,
                    action = AppsCatalogBaseActionDto.CREATOR.createFromParcel(parcel),
                )

            override fun newArray(size: Int): Array<AppsCatalogPromoBannerButtonDto?> = arrayOfNulls(size)
        }
    }
}
