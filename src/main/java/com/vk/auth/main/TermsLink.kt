/*
 * Names a linked terms document by its nominative and accusative case forms together with its URL;
 * it is parcelable, with the three strings written and read in that order.
 */
package com.vk.auth.main

import android.os.Parcel
import android.os.Parcelable

data class TermsLink(
    val nominativeCaseName: String,
    val accusativeCaseName: String,
    val url: String
) : Parcelable {

    /**
     * Reads the three strings in write order; each is asserted non-null, so a null in the parcel
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(nominativeCaseName)
            writeString(accusativeCaseName)
            writeString(url)
        }
    }

    companion object {
        @JvmField
        val CREATOR = TermsLinkCreator()
    }

    class TermsLinkCreator : Parcelable.Creator<TermsLink> {
        override fun createFromParcel(parcel: Parcel) = TermsLink(parcel)
        override fun newArray(size: Int) = arrayOfNulls<TermsLink?>(size)
    }

}
