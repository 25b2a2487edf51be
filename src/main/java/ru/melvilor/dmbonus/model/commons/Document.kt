/*
 * Describes a titled document with a format and a URL, and passes it through a Parcel as three
 * strings written and read in the same order.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable

data class Document(
    val title: String,
    val format: String,
    val url: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(format)
        parcel.writeString(url)
    }

    companion object {
        const val PDF_EXTENSION = "pdf"

        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            // All three fields are non-null, so a null string read from the parcel throws a
            // NullPointerException rather than building a partial Document.
            override fun createFromParcel(parcel: Parcel) = Document(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Document?>(size)
        }
    }
}
