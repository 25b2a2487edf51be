/*
 * Keeps three title strings, each defaulting to empty, and parcels them as strings in declaration
 * order for JournalDataCreator to read back the same way.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesJournalData(
    val title: String = "",
    val toolbarTitle: String = "",
    val toolbarSubtitle: String = ""
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(toolbarTitle)
        dest.writeString(toolbarSubtitle)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesJournalData> = JournalDataCreator()}
    class JournalDataCreator : Parcelable.Creator<ServicesJournalData> {
        /**
         * Each read uses !!, so a null string in the parcel throws NullPointerException instead of
         * falling back to the empty default.
         */
        override fun createFromParcel(parcel: Parcel) = ServicesJournalData(
            title = parcel.readString()!!,
            toolbarTitle = parcel.readString()!!,
            toolbarSubtitle = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesJournalData?>(size)
    }
}
