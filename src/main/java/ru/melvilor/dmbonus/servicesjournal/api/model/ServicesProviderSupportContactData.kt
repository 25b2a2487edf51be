/*
 * Holds one support contact as a type string and a value string, parcelled type first.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcel
import android.os.Parcelable

data class ServicesProviderSupportContactData(
    val type: String,
    val value: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
    }
    companion object {@JvmField val CREATOR: Parcelable.Creator<ServicesProviderSupportContactData> = SupportContactDataCreator()}
    class SupportContactDataCreator : Parcelable.Creator<ServicesProviderSupportContactData> {
        /**
         * ServicesProviderSupportData's creator reads contacts one by one through this, so it must
         * consume exactly the two strings written, or every later field there shifts.
         */
        override fun createFromParcel(parcel: Parcel) = ServicesProviderSupportContactData(
            type = parcel.readString()!!,
            value = parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<ServicesProviderSupportContactData?>(size)
    }
}
