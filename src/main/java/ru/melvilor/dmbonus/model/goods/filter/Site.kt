/*
 * Describes a site with an optional total and an optional value code. Callers get a count that
 * falls back to 0 and checks against the two site constants. The object parcels a presence flag
 * before the total.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

data class Site(
    private val total: Int?,
    private val value: String? = null
) : Parcelable {

    val count: Int get() = total ?: 0
    /**
     * A null value yields false rather than null, and the same holds for the check below.
     */
    fun isDetskyMir() = value?.equals(SITE_DETSKY_MIR) ?: false
    fun isZoozavr() = value?.equals(SITE_ZOOZAVR) ?: false

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A lone 0 flag encodes a null total; for example, a total of 5 writes 1 and then 5.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        parcel.writeString(value)
    }

    companion object {

        const val SITE_DETSKY_MIR = "dm"
        const val SITE_ZOOZAVR = "zoo"

        @JvmField
        val CREATOR: Parcelable.Creator<Site> = object : Parcelable.Creator<Site> {
            override fun createFromParcel(parcel: Parcel) = Site(
                total = if (parcel.readInt() == 0) null else parcel.readInt(),
                value = parcel.readString()
            )
            override fun newArray(size: Int): Array<Site?> = arrayOfNulls(size)
        }
    }
}
