/*
 * Holds a Gson-mapped response with nullable lists of doubles under the keys dolyame, vanta and
 * mokka, and implements Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle
 * the three fields in the same order, dolyame, vanta, mokka, with the same layout, because a
 * Parcel is read back strictly in sequence.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankCalculationsResponse(
    @SerializedName("dolyame") val dolyame: List<Double>?,
    @SerializedName("vanta") val vanta: List<Double>?,
    @SerializedName("mokka") val mokka: List<Double>?
) : Parcelable {

    // Each list is written as a presence flag (0 = null), then its size and values
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing these blocks in a different order, or changing the layout of one, misaligns
        // every read that follows it in createFromParcel.
        with (dest) {
            if (dolyame == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(dolyame.size)
                dolyame.forEach { writeDouble(it) }
            }
            if (vanta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(vanta.size)
                vanta.forEach { writeDouble(it) }
            }
            if (mokka == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mokka.size)
                mokka.forEach { writeDouble(it) }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BankCalculationsResponse> {
        override fun createFromParcel(parcel: Parcel): BankCalculationsResponse {
            // A leading 0 means the list was null; any other flag is followed by a size and that
            // many doubles, so the stream 1, 2, 0.5, 1.5 yields [0.5, 1.5].
            val dolyame: List<Double>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Double>(size).apply { repeat(size) { add(parcel.readDouble()) } }
            }
            val vanta: List<Double>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Double>(size).apply { repeat(size) { add(parcel.readDouble()) } }
            }
            val mokka: List<Double>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Double>(size).apply { repeat(size) { add(parcel.readDouble()) } }
            }
            // A list written as flag 1 with size 0 comes back empty, not null, so null and empty
            // lists stay distinct after the round trip.
            return BankCalculationsResponse(dolyame, vanta, mokka)
        }

        override fun newArray(size: Int): Array<BankCalculationsResponse?> = arrayOfNulls(size)
    }
}
