/*
 * A Parcelable person target with id, first and last name, photo URL and sex. It is rebuilt from a
 * Parcel by its constructor through CREATOR and written back by writeToParcel. Equality, hashing
 * and text cover all five fields.
 */
package com.vk.superapp.bridges.dto

import android.os.Parcel
import android.os.Parcelable

/**
 * The property initializers consume the parcel in declaration order, so they form the read side of
 * the format.
 */
class WebTarget(parcel: Parcel) : Parcelable {
    val id: Long = parcel.readLong()
    /**
     * A null string read from the parcel becomes empty, so a missing name comes back as an empty
     * string rather than null.
     */
    val firstName: String = parcel.readString().orEmpty()
    val lastName: String = parcel.readString().orEmpty()
    val photoUrl: String = parcel.readString().orEmpty()
    val sex: Int = parcel.readInt()

    /**
     * The write order (id, three strings, then sex) must match the initializer read order, or
     * every later field would be read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(photoUrl)
        parcel.writeInt(sex)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebTarget) return false

        if (id != other.id) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (photoUrl != other.photoUrl) return false

        return sex == other.sex
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + sex
        return result
    }

    override fun toString(): String {
        return "WebTarget(id=$id, firstName=$firstName, lastName=$lastName, photoUrl=$photoUrl, sex=$sex)"
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable loading looks up.
     */
    companion object CREATOR : Parcelable.Creator<WebTarget> {
        override fun createFromParcel(parcel: Parcel): WebTarget = WebTarget(parcel)

        override fun newArray(size: Int): Array<WebTarget?> = arrayOfNulls(size)
    }
}
