package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable

data class UserStackFooter(
    val description: String,
    val profiles: List<ProfileItem>
) : SectionFooter() {

    /**
     * Skips the type string that SectionFooter.writeToParcel writes first. Both description and
     * the profile list are required; a null value from the parcel fails on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.also { it.readString() }.readString()!!,
        parcel.createTypedArrayList(ProfileItem.CREATOR)!!
    )

    override fun describeContents(): Int {
        return super.describeContents()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(description)
        // Written as a typed list so the constructor can rebuild it with ProfileItem.CREATOR; no
        // class name is stored for each element.
        parcel.writeTypedList(profiles)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserStackFooter> {
            override fun createFromParcel(parcel: Parcel) = UserStackFooter(parcel)
            override fun newArray(size: Int) = arrayOfNulls<UserStackFooter>(size)
        }
    }
}
