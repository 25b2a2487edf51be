/*
 * VkAuthCredentials holds a login name and an optional password, and it is parcelled as two
 * strings in that order.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

data class VkAuthCredentials constructor(val username: String, val password: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VkAuthCredentials> {

        override fun createFromParcel(source: Parcel): VkAuthCredentials {
            // Reads username first, then password, matching writeToParcel. A null username throws,
            // while a null password is kept.
            return VkAuthCredentials(username = source.readString()!!, password = source.readString())
        }

        override fun newArray(size: Int): Array<VkAuthCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
