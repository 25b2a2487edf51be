/*
 * Describes an installment period as an integer value with a unit string, and writes these two
 * fields to and reads them from an Android Parcel. Installment embeds it inline within its own
 * parcel data.
 */
package ru.melvilor.dmbonus.model.banklimits

import android.os.Parcel
import android.os.Parcelable

data class Period(
    val value: Int,
    val unit: String
) : Parcelable {
    /**
     * @suppress
     */
    override fun describeContents() = 0

    /**
     * @suppress
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes int then string; createFromParcel reads them in this order, and its !! throws if
        // the string comes back null.
        dest.writeInt(value)
        dest.writeString(unit)
    }

    /**
     * @suppress
     */
    class Creator : Parcelable.Creator<Period> {
        /**
         * @suppress
         */
        override fun createFromParcel(parcel: Parcel) = Period(
            parcel.readInt(),
            parcel.readString()!!
        )

        /**
         * @suppress
         */
        override fun newArray(size: Int) = arrayOfNulls<Period>(size)
    }

    companion object {
        /**
         * @suppress
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = Creator()
    }
}
