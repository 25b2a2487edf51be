/*
 * Holds one cheque block's customization, read by Gson from the "name", "static" and "enabled"
 * keys and passed between Android components as a Parcelable. The Parcel constructor reads fields
 * in the exact order writeToParcel writes them, with each boolean stored as the int 1 or 0.
 */
package ru.melvilor.dmbonus.model.cheques.customization

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChequeBlockCustomization(
    @SerializedName("name") val name: String,
    @SerializedName("static") val static: Boolean,
    @SerializedName("enabled") val enabled: Boolean,
) : Parcelable {

    /**
     * A null name in the parcel throws at the non-null assertion, so name must be written before
     * both flags and never be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(if (static) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChequeBlockCustomization> {
        override fun createFromParcel(parcel: Parcel): ChequeBlockCustomization {
            return ChequeBlockCustomization(parcel)
        }

        override fun newArray(size: Int): Array<ChequeBlockCustomization?> {
            return arrayOfNulls(size)
        }
    }
}
