/*
 * Carries alias, code and description to the email sheet as a Parcelable. Fields are written as
 * strings in that order and read back in the same order.
 */
package ru.melvilor.dmbonus.battlepass.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

class EmailSheetArgument(

    val alias: String,

    val code: String,

    val description: String

) : Parcelable {

    /**
     * The object holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        with(dest) {
            writeString(alias)
            writeString(code)
            writeString(description)
        }
    }

    companion object CREATOR : Parcelable.Creator<EmailSheetArgument> {

        /**
         * The !! assertions throw if a read returns null. That cannot happen for parcels written
         * by writeToParcel, because every field is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            EmailSheetArgument(
                alias = parcel.readString()!!,
                code = parcel.readString()!!,
                description = parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<EmailSheetArgument>(size)
    }
}
