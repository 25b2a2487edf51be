/*
 * Represents one site filter value with an optional total, parcelled as a presence flag, then the
 * total only when present, then the value string.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.ext.orZeroInt

data class Site(
    private val total: Int?,
    private val value: String? = null
) : Parcelable {

    /**
     * Callers get count through orZeroInt rather than the nullable total.
     */
    val count get() = total.orZeroInt()
    /**
     * Two distinct values both match here; the comparison is exact, so a value that differs only
     * in case returns false.
     */
    fun isDetskyMir() = value == SITE_DETSKY_MIR || value == SITE_DETSKY_MIR2
    fun isZoozavr() = value == SITE_ZOOZAVR

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null total writes only flag 0; total 5 writes 1 and then 5.
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(total)
        }
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Site> {
        const val SITE_DETSKY_MIR = "dm"
        const val SITE_DETSKY_MIR2 = "melvilor"
        const val SITE_ZOOZAVR = "zoo"

        override fun createFromParcel(parcel: Parcel): Site {
            return Site(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Site?> {
            return arrayOfNulls(size)
        }
    }
}
