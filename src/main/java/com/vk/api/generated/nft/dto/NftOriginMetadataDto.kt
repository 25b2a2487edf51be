/*
 * Holds optional metadata about where an NFT comes from, filled from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one field order and encoding: strings are written directly, and
 * each nullable Boolean or Int is written as a presence flag followed by its value. Any added,
 * removed or reordered field must change both methods in the same way, or reads will land on the
 * wrong bytes.
 */
package com.vk.api.generated.nft.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NftOriginMetadataDto(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type_name")
    val typeName: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("confirmed")
    val confirmed: Boolean? = null,
    @SerializedName("is_internal")
    val isInternal: Boolean? = null,
    @SerializedName("origin_type")
    val originType: String? = null,
    @SerializedName("vk_user_id")
    val vkUserId: Int? = null,
    @SerializedName("is_nft_avatar")
    val isNftAvatar: Boolean? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(name)
            writeString(typeName)
            writeString(image)
            writeString(link)
            // The flag is 0 for null and 1 for present, and only a present value is followed by a
            // second int; confirmed = true writes 1, 1, confirmed = false writes 1, 0, and null
            // writes a single 0.
            if (confirmed == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (confirmed) 1 else 0)
            }
            if (isInternal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isInternal) 1 else 0)
            }
            writeString(originType)
            if (vkUserId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(vkUserId)
            }
            if (isNftAvatar == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isNftAvatar) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NftOriginMetadataDto> = object :
            Parcelable.Creator<NftOriginMetadataDto> {
            override fun createFromParcel(parcel: Parcel): NftOriginMetadataDto =
                with(parcel) {
                    // Named arguments are evaluated top to bottom here, which matches the write
                    // order; in each conditional the first readInt consumes the flag, and the
                    // second readInt runs only when the flag is nonzero, so a null field consumes
                    // one int.
                    NftOriginMetadataDto(
                        name = readString(),
                        typeName = readString(),
                        image = readString(),
                        link = readString(),
                        confirmed = if (readInt() == 0) null else readInt() != 0,
                        isInternal = if (readInt() == 0) null else readInt() != 0,
                        originType = readString(),
                        vkUserId = if (readInt() == 0) null else readInt(),
                        isNftAvatar = if (readInt() == 0) null else readInt() != 0,
                    )
                }

            // Used by the framework to allocate typed arrays when it unparcels arrays of this
            // class.
            override fun newArray(size: Int): Array<NftOriginMetadataDto?> = arrayOfNulls(size)
        }
    }
}
