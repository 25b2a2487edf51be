/*
 * Carries a catalog promo banner made of a title, a description, background images and a button,
 * and parcels it field by field in a fixed order that createFromParcel must read back in the same
 * order.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class AppsGamesCatalogPromoBannerDto(
    @SerializedName("title")
    private val title: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("background_images")
    private val backgroundImages: List<BaseImageDto>,
    @SerializedName("button")
    private val button: AppsCatalogPromoBannerButtonDto,
) : Parcelable {

    public override fun describeContents(): Int = 0

    /**
     * Title and description are written with writeString, and the reader expects them to be
     * non-null because createFromParcel applies !! and would throw on a null string. The button
     * goes last and inline, without a class name, so it is read by calling its CREATOR directly.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(description)
        dest.writeInt(backgroundImages.size)
        for (item in backgroundImages) {
            dest.writeParcelable(item, flags)
        }
        button.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<AppsGamesCatalogPromoBannerDto> {
        public override fun createFromParcel(parcel: Parcel): AppsGamesCatalogPromoBannerDto {
            val title: String = parcel.readString()!!
            val description: String = parcel.readString()!!
            val backgroundImages: List<BaseImageDto> = buildList {
                // The leading count drives the loop, so a count of 0 yields an empty list. Each
                // image is loaded with this class's class loader.
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<BaseImageDto>(AppsGamesCatalogPromoBannerDto::class.java.classLoader)!!)
                }
            }
            val button: AppsCatalogPromoBannerButtonDto =
                AppsCatalogPromoBannerButtonDto.CREATOR.createFromParcel(parcel)
            return AppsGamesCatalogPromoBannerDto(
                title = title,
                description = description,
                backgroundImages = backgroundImages,
                button = button,
            )
        }

        public override fun newArray(size: Int): Array<AppsGamesCatalogPromoBannerDto?> =
            arrayOfNulls(size)
    }
}
