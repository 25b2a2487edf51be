/*
 * Holds an optional name and an optional float id, and copies them through an Android Parcel with
 * id first and name second. The hashCode and toString written here replace the data-class
 * versions. The generated equals still compares both fields, so equal objects still hash alike.
 */
package com.vk.api.generated.base.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BaseLinkApplicationStoreDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Float? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Hash and text list id before name, unlike the constructor order.
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)

    override fun toString(): String = "BaseLinkApplicationStoreDto(id=$id, name=$name)"

    /**
     * The id is written as a presence flag plus a float, then name as a nullable string. The
     * creator reads in the same order and passes name first, because the constructor takes name
     * before id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(id)
            }
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseLinkApplicationStoreDto> =
            object : Parcelable.Creator<BaseLinkApplicationStoreDto> {
                override fun createFromParcel(parcel: Parcel): BaseLinkApplicationStoreDto {
                    val id = if (parcel.readInt() == 0) null else parcel.readFloat()
                    val name = parcel.readString()
                    return BaseLinkApplicationStoreDto(name, id)
                }

                override fun newArray(size: Int): Array<BaseLinkApplicationStoreDto?> = arrayOfNulls(size)
            }
    }
}
