/*
 * Carries a URL and text pair through Android Parcels, written and read by hand.
 */
package ru.melvilor.dmbonus.model.blocks

import android.os.Parcel
import android.os.Parcelable

data class DiscountInfo(
    val url: String?,
    val text: String?
):Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: url first, then text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(text)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR: Parcelable.Creator<DiscountInfo> {
        override fun createFromParcel(parcel: Parcel) = DiscountInfo(parcel.readString(), parcel.readString())
        override  fun newArray(size: Int): Array<DiscountInfo?> = arrayOfNulls(size)
    }

}
