/*
 * Describes one listing-view entry of a characteristics group: an optional index plus type, kind
 * and text strings. Gson maps it from the JSON keys, and it is carried as a Parcelable that reads
 * back in the order it was written.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CharacteristicsGroupListingView(
    @SerializedName("index")
    val index: Int?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("kind")
    val kind: String?,
    @SerializedName("text")
    val text: String?
): Parcelable {
    class Creator : Parcelable.Creator<CharacteristicsGroupListingView> {
        override fun createFromParcel(parcel: Parcel): CharacteristicsGroupListingView {
            // Reads the index flag and value first, then the three strings in the order
            // writeToParcel puts them.
            return CharacteristicsGroupListingView(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CharacteristicsGroupListingView?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CharacteristicsGroupListingView> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag keeps a null index apart from zero. For example, index 0 is written as 1 then 0
        // and read back as 0, while null is written as a lone 0.
        if (index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
        dest.writeString(type)
        dest.writeString(kind)
        dest.writeString(text)
    }
}
