/*
 * Holds an optional code and from/to strings, mapped from JSON by Gson names and passed between
 * Android components as a Parcelable.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Period(
        @SerializedName("code") val code: Int? = null,
        @SerializedName("from") val from: String? = null,
        @SerializedName("to") val to: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable code
        if (code == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(code)
        }
        parcel.writeString(from)
        parcel.writeString(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Period> {
        override fun createFromParcel(parcel: Parcel): Period {
            // Reads the fields in the same order writeToParcel wrote them. A flag of 0 gives a
            // null code; otherwise the next int is the code, so 1 then 7 gives code 7.
            return Period(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Period?> {
            return arrayOfNulls(size)
        }
    }
}
