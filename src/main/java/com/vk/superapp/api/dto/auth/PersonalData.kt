/*
 * Holds a phone and email pair and parcels them as two strings in that order. The nested Creator
 * reads them back in the same order and throws if either slot is null, because both fields are
 * non-nullable.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

data class PersonalData(
    val phone: String,
    val email: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalData> = Creator()
    }

    class Creator : Parcelable.Creator<PersonalData> {
        override fun createFromParcel(parcel: Parcel) = PersonalData(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<PersonalData?> = arrayOfNulls(size)
    }
}
