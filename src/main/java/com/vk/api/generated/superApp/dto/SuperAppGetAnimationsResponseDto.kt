/*
 * Wraps a required list of animations and an int ttl for passing through Android Parcels. The
 * layout is the item count, then each animation's own body, then ttl. createFromParcel reads in
 * exactly that order.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppGetAnimationsResponseDto(
    @SerializedName("items")
    val items: List<SuperAppAnimationDto>,
    @SerializedName("ttl")
    val ttl: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(items.size)
        for (item in items) {
            // The element is written inline with no class name or null marker. That is why the
            // reader calls SuperAppAnimationDto.CREATOR directly instead of readParcelable.
            item.writeToParcel(dest, flags)
        }
        writeInt(ttl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppGetAnimationsResponseDto> =
            object : Parcelable.Creator<SuperAppGetAnimationsResponseDto> {
                override fun createFromParcel(source: Parcel): SuperAppGetAnimationsResponseDto =
                    SuperAppGetAnimationsResponseDto(
                        items = run {
                            // With two items, for example, the parcel holds 2, then two animation
                            // bodies, then ttl. Reading ttl any earlier would misalign every field
                            // after it.
                            val size = source.readInt()
                            ArrayList<SuperAppAnimationDto>(size).apply {
                                repeat(size) {
                                    add(SuperAppAnimationDto.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        ttl = source.readInt()
                    )

                override fun newArray(size: Int): Array<SuperAppGetAnimationsResponseDto?> =
                    arrayOfNulls(size)
            }
    }
}
