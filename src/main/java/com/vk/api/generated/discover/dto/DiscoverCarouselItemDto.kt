/*
 * Holds one carousel item: a button, a description, a title and an optional list of images. Gson
 * fills it from JSON using the SerializedName keys, and it crosses Android component boundaries as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel handle the fields in the same fixed
 * order: button, description, title, then an images presence flag followed by the images. equals,
 * hashCode and toString all work on the four fields by value.
 */
package com.vk.api.generated.discover.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

class DiscoverCarouselItemDto(
    @SerializedName("button")
    private val button: DiscoverCarouselButtonDto,
    @SerializedName("description")
    private val description: DiscoverCarouselItemDescriptionDto,
    @SerializedName("title")
    private val title: String,
    @SerializedName("images")
    private val images: List<BaseImageDto>?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested DTOs write their fields inline, with no class name. The reader must therefore
        // call their CREATORs directly, at this same position.
        button.writeToParcel(parcel, flags)
        description.writeToParcel(parcel, flags)
        parcel.writeString(title)
        // A flag of 0 means images is null. A flag of 1 means a size Int and that many parcelables
        // follow, so an empty list writes 1 and then 0, and null and empty stay distinct after a
        // round trip.
        parcel.writeInt(if (images == null) 0 else 1)
        if (images != null) {
            parcel.writeInt(images.size)
            // writeParcelable stores each element's class name before its data, unlike the inline
            // nested DTOs above.
            images.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscoverCarouselItemDto) return false
        if (button != other.button) return false
        if (description != other.description) return false
        if (title != other.title) return false
        if (images != other.images) return false
        return true
    }

    override fun hashCode(): Int {
        var result = button.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + title.hashCode()
        // Null images add 0, while an empty list adds its list hash of 1.
        result = 31 * result + (images?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DiscoverCarouselItemDto(button=$button, description=$description, title=$title, images=$images)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverCarouselItemDto> = object :
            Parcelable.Creator<DiscoverCarouselItemDto> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DiscoverCarouselItemDto {
                val button = DiscoverCarouselButtonDto.CREATOR.createFromParcel(parcel)
                val description =
                    DiscoverCarouselItemDescriptionDto.CREATOR.createFromParcel(parcel)
                // title is non-null, so the !! throws if this read returns null, which happens
                // when the parcel layout does not match writeToParcel.
                val title = parcel.readString()!!
                val images = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<BaseImageDto?>(size)
                    repeat(size) {
                        // readParcelable uses this class loader to resolve the class name that
                        // writeParcelable stored. It returns a nullable element, which is why the
                        // list is typed BaseImageDto? and cast when the object is built.
                        list.add(parcel.readParcelable(DiscoverCarouselItemDto::class.java.classLoader))
                    }
                    list
                }
                return DiscoverCarouselItemDto(button, description, title, images as List<BaseImageDto>?)
            }

            override fun newArray(size: Int): Array<DiscoverCarouselItemDto?> = arrayOfNulls(size)
        }
    }
}
