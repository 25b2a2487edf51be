/*
 * Carries one service product, with optional text fields and an optional list of tags, and copies
 * it through an Android Parcel by hand. writeToParcel and Creator.createFromParcel walk the fields
 * in the same order. Booleans travel as ints, and the tag list travels as a flag, a size and the
 * tags, so a change on one side must be matched on the other.
 */
package ru.melvilor.dmbonus.model.services

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class ServicesProductData(
    val id: Long,
    val providerId: Long,
    val name: String,
    val description: String? = null,
    val iconUrl: String? = null,
    val url: String? = null,
    val price: String? = null,
    val isFree: Boolean,
    val alias: String,
    val isAvailable: Boolean,
    val tags: List<ServicesProductTagData>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServicesProductData> = Creator()
    }

    class Creator : Parcelable.Creator<ServicesProductData> {
        /**
         * Nullable strings are read without assertion, while name and alias are asserted non-null
         * because the constructor declares them non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ServicesProductData(
                id = parcel.readLong(),
                providerId = parcel.readLong(),
                name = parcel.readString()!!,
                description = parcel.readString(),
                iconUrl = parcel.readString(),
                url = parcel.readString(),
                price = parcel.readString(),
                isFree = parcel.readInt() != 0,
                alias = parcel.readString()!!,
                isAvailable = parcel.readInt() != 0,
                // Presence flag, then the size, then each tag written without its class name
                tags = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ServicesProductTagData>(size).apply {
                        // parcelableCreator fetches the CREATOR of ServicesProductTagData, which
                        // mirrors how writeToParcel writes each tag straight into the parcel.
                        repeat(size) { add(parcelableCreator<ServicesProductTagData>().createFromParcel(parcel)) }
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<ServicesProductData?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(providerId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(url)
        parcel.writeString(price)
        // A boolean is stored as 1 or 0 and is read back as true for any non-zero int.
        parcel.writeInt(if (isFree) 1 else 0)
        parcel.writeString(alias)
        parcel.writeInt(if (isAvailable) 1 else 0)
        // The flag keeps null apart from an empty list: null writes a single 0, while an empty
        // list writes 1 and then size 0, and it reads back as an empty list.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0
}
