/*
 * Describes an app collection entry with its id, name, kind, app count and optional image list,
 * and serializes it to and from an Android Parcel. writeToParcel emits the fields in a fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order. The nested TypeDto
 * writes and reads itself by its constant name. The optional image list is framed by a presence
 * marker of 0 or 1, followed by a size and then the items.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class AppsCollectionItemDto(
    @SerializedName("id")
    public val id: Int,
    @SerializedName("name")
    public val name: String,
    @SerializedName("type")
    public val type: TypeDto,
    @SerializedName("apps_count")
    public val appsCount: Int,
    @SerializedName("images")
    public val images: List<BaseImageDto>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        type.writeToParcel(dest, flags)
        dest.writeInt(appsCount)
        val images = this.images
        if (images == null) {
            // A lone 0 marks a null list, so the reader reads no size or items after it. An empty
            // list instead writes 1 followed by a size of 0, which reads back as an empty list
            // rather than null.
            dest.writeInt(0)
        } else {
            // presence marker, then size, then each item
            dest.writeInt(1)
            dest.writeInt(images.size)
            for (image in images) {
                dest.writeParcelable(image, flags)
            }
        }
    }

    public enum class TypeDto(
        public val value: String
    ) : Parcelable {
        @SerializedName("collection")
        COLLECTION("collection"),
        @SerializedName("selection")
        SELECTION("selection");

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This writes the constant name, not value, because createFromParcel rebuilds the
            // constant with valueOf.
            parcel.writeString(name)
        }

        public companion object CREATOR : Parcelable.Creator<TypeDto> {
            /**
             * valueOf throws IllegalArgumentException if the string matches no constant, and the
             * !! throws if the string read is null.
             */
            public override fun createFromParcel(source: Parcel): TypeDto = valueOf(source.readString()!!)

            public override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsCollectionItemDto> = object :
                Parcelable.Creator<AppsCollectionItemDto> {
            override fun createFromParcel(parcel: Parcel): AppsCollectionItemDto {
                val id = parcel.readInt()
                val name = parcel.readString()!!
                val type = TypeDto.CREATOR.createFromParcel(parcel)
                val appsCount = parcel.readInt()
                // This mirrors the framing in writeToParcel: a marker of 0 yields null, and
                // anything else means a size follows. For example, a size of 2 makes the loop read
                // exactly two images.
                val images: ArrayList<BaseImageDto>?
                if (parcel.readInt() == 0) {
                    images = null
                } else {
                    val size = parcel.readInt()
                    images = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // The !! rejects a null item, because the images list holds only non-null
                        // elements.
                        images.add(parcel.readParcelable(AppsCollectionItemDto::class.java.classLoader)!!)
                        i++
                    }
                }
                return AppsCollectionItemDto(
                    id = id,
                    name = name,
                    type = type,
                    appsCount = appsCount,
                    images = images
                )
            }

            override fun newArray(size: Int): Array<AppsCollectionItemDto?> = arrayOfNulls(size)
        }
    }
}
