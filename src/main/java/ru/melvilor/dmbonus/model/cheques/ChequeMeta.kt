/*
 * Holds three integers, total, offset and limit, which Gson fills from JSON keys of the same
 * names, and carries them between Android components as a Parcelable.
 */
package ru.melvilor.dmbonus.model.cheques

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChequeMeta(
    @SerializedName("total")
    val total: Int,
    @SerializedName("offset")
    val offset: Int,
    @SerializedName("limit")
    val limit: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChequeMeta> {
            override fun newArray(size: Int): Array<ChequeMeta?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(parcel: Parcel): ChequeMeta {
                // Reads total, offset and limit in the order writeToParcel writes them. Changing
                // the order on only one side would silently swap values between fields.
                return ChequeMeta(total = parcel.readInt(), offset = parcel.readInt(), limit = parcel.readInt())
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(total)
            writeInt(offset)
            writeInt(limit)
        }
    }
}
