/*
 * Carries four strings (amount, days, percent and link) through an Android Parcel, written and
 * read in one fixed order.
 */
package ru.melvilor.dmbonus.petprofile.models.term

import android.os.Parcel
import android.os.Parcelable

data class PetTermsModel(
    val amount: String,
    val days: String,
    val percent: String,
    val link: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PetTermsModel> {
        /**
         * Each read maps to the field at the same position in writeToParcel, so reordering either
         * side swaps values; a null string throws through !!.
         */
        override fun createFromParcel(parcel: Parcel) = PetTermsModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<PetTermsModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(amount)
        writeString(days)
        writeString(percent)
        writeString(link)
    }

    override fun describeContents() = 0
}
