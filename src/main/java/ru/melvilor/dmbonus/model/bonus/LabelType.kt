/*
 * Holds a label type with a numeric id and an optional caption, filled by Gson from the JSON keys
 * id and caption, and passed between Android components as a Parcel.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabelType(
    @[SerializedName("id")]
    val typeId: Int,
    @[SerializedName("caption")]
    val typeCaption: String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<LabelType> {
        override fun createFromParcel(parcel: Parcel): LabelType {
            // Reads in the same order that writeToParcel writes, the int first and then the
            // nullable string, so a null caption comes back as null.
            return LabelType(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<LabelType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(typeId)
        parcel.writeString(typeCaption)
    }
}
