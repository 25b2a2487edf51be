/*
 * Holds the login, optional password and two flags for the fullscreen password screen; the data is
 * written through Serializer and then wrapped into a Parcel by ParcelWriter.
 */
package com.vk.auth.fullscreenpassword

import android.os.Parcel
import com.vk.core.serialize.Serializer

class FullscreenPasswordData(
    val login: String,
    val password: String?,
    val loginSaved: Boolean,
    val autoSignIn: Boolean
) : Serializer.StreamParcelable {

    override fun serializeTo(s: Serializer) {
        s.writeString(login)
        s.writeByte(if (loginSaved) 1.toByte() else 0.toByte())
        s.writeString(password)
        s.writeByte(if (autoSignIn) 1.toByte() else 0.toByte())
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Serializer.StreamParcelable.ParcelWriter.writeToParcel(this, parcel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<FullscreenPasswordData> {
            // Named arguments are evaluated in the order written here, not in the constructor's
            // order, so the reads follow serializeTo exactly: login, loginSaved, password,
            // autoSignIn. A null login throws here because of the non-null assertion.
            override fun createFromSerializer(s: Serializer) = FullscreenPasswordData(
                login = s.readString()!!,
                loginSaved = s.readBoolean(),
                password = s.readString(),
                autoSignIn = s.readBoolean()
            )

            override fun newArray(size: Int) = arrayOfNulls<FullscreenPasswordData?>(size)
        }
    }
}
