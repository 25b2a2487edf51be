/*
 * Holds a description and a list of profile items, parcelled as a string followed by a typed list
 * built with ProfileItem.CREATOR.
 */
package com.vk.superapp.api.dto.app.catalog

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem

class UserStack(parcel: Parcel) : Parcelable {
    
    val description: String = parcel.readString()!!
    
    /**
     * createTypedArrayList returns null for a list written as null, and !! turns that into an
     * exception. equals and hashCode are not overridden, so instances compare by identity.
     */
    val profiles: List<ProfileItem> = parcel.createTypedArrayList(ProfileItem.CREATOR)!!

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeTypedList(profiles)
    }

    companion object CREATOR : Parcelable.Creator<UserStack> {
        override fun createFromParcel(parcel: Parcel): UserStack = UserStack(parcel)
        override fun newArray(size: Int): Array<UserStack?> = arrayOfNulls(size)
    }
}
