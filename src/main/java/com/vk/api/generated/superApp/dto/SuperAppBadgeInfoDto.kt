/*
 * Holds the badge state of a super app item, which Gson fills from the JSON keys, and carries it
 * across Android Parcels, with every field optional. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. promo goes first as a plain string, followed by the
 * five flagged values in declaration order. A Boolean travels as 1 or 0 and comes back true for
 * any nonzero int, so adding or moving a field means changing both methods the same way.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SuperAppBadgeInfoDto(
    @SerializedName("promo")
    val promo: String? = null,
    @SerializedName("is_new")
    val isNew: Boolean? = null,
    @SerializedName("has_dot")
    val hasDot: Boolean? = null,
    @SerializedName("counter")
    val counter: Int? = null,
    @SerializedName("is_favourite")
    val isFavourite: Boolean? = null,
    @SerializedName("has_messenger_integration")
    val hasMessengerIntegration: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // writeString accepts null and readString returns it, so promo needs no presence flag.
        writeString(promo)
        if (isNew == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, isNew = false writes 1 then 0, while null writes only 0. A null takes
            // one int slot and a present value takes two.
            writeInt(if (isNew) 1 else 0)
        }
        if (hasDot == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hasDot) 1 else 0)
        }
        if (counter == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The counter is written raw, so any Int, including zero and negatives, comes back
            // unchanged.
            writeInt(counter)
        }
        if (isFavourite == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isFavourite) 1 else 0)
        }
        if (hasMessengerIntegration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (hasMessengerIntegration) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuperAppBadgeInfoDto> =
            object : Parcelable.Creator<SuperAppBadgeInfoDto> {
                override fun createFromParcel(source: Parcel): SuperAppBadgeInfoDto =
                    SuperAppBadgeInfoDto(
                        promo = source.readString(),
                        isNew = when (source.readInt()) {
                            // A flag of 0 yields null without reading further. Any other flag
                            // reads the next int as the value, mirroring the writer's layout.
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        hasDot = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        counter = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt()
                        },
                        isFavourite = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        },
                        hasMessengerIntegration = when (source.readInt()) {
                            0 -> null
                            else -> source.readInt() != 0
                        }
                    )

                override fun newArray(size: Int): Array<SuperAppBadgeInfoDto?> =
                    arrayOfNulls(size)
            }
    }
}
