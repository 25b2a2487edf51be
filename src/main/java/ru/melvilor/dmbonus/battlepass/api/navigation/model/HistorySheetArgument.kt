/*
 * Packs the four history sheet strings into a Parcel. createFromParcel must read alias, title,
 * description and emptyDescription in exactly the order writeToParcel writes them. A mismatch
 * would silently swap text, because every field is a String.
 */
package ru.melvilor.dmbonus.battlepass.api.navigation.model

import android.os.Parcel
import android.os.Parcelable

class HistorySheetArgument(

    val alias: String,

    val title: String,

    val description: String,

    val emptyDescription: String

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(alias)
            writeString(title)
            writeString(description)
            writeString(emptyDescription)
        }
    }

    companion object CREATOR : Parcelable.Creator<HistorySheetArgument> {

        override fun createFromParcel(parcel: Parcel) =
            HistorySheetArgument(
                alias = parcel.readString()!!,
                title = parcel.readString()!!,
                description = parcel.readString()!!,
                emptyDescription = parcel.readString()!!
            )

        /**
         * Lets the framework allocate a typed array of the requested size. Its entries start as
         * null.
         */
        override fun newArray(size: Int) = arrayOfNulls<HistorySheetArgument>(size)
    }
}
