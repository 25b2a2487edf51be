/*
 * Holds a status's id, name and images as parsed by Gson and parcels them in the order id, name,
 * image count, images. Each image is written by BaseImageDto's own writeToParcel and read back by
 * BaseImageDto.CREATOR, so each image must consume exactly what it wrote for the next one to line
 * up.
 */
package com.vk.api.generated.status.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * @param id - Status identifier
 * @param name - Status name
 * @param images - Status images
 */
data class StatusImageStatusDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("images")
    val images: List<BaseImageDto>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(id)
            writeString(name)
            // Size first, then each image without a null marker
            writeInt(images.size)
            images.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusImageStatusDto> = object : Parcelable.Creator<StatusImageStatusDto> {
            override fun createFromParcel(parcel: Parcel): StatusImageStatusDto {
                val id = parcel.readInt()
                // The constructor requires a non-null name, so a null string read here throws a
                // NullPointerException instead of building the object.
                val name = parcel.readString()!!
                val size = parcel.readInt()
                val images = ArrayList<BaseImageDto>(size)
                for (index in 0 until size) {
                    // Each call reads one image from the parcel's current position, so the images
                    // come back in the order they were written.
                    images.add(BaseImageDto.CREATOR.createFromParcel(parcel))
                }
                return StatusImageStatusDto(
                    id = id,
                    name = name,
                    images = images,
                )
            }

            override fun newArray(size: Int): Array<StatusImageStatusDto?> = arrayOfNulls(size)
        }
    }
}
