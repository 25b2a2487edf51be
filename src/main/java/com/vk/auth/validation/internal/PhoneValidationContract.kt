/*
 * Carries the validation dialog data (sid, phone mask, auth flag, skip behaviour and an optional
 * token) through a Parcel using hand-written Parcelable code. createFromParcel must read the
 * fields in exactly the order that writeToParcel writes them.
 */
package com.vk.auth.validation.internal

import android.os.Parcel
import android.os.Parcelable

interface PhoneValidationContract {

    data class ValidationDialogMetaInfo(
        val sid: String,
        val phoneMask: String,
        val isAuth: Boolean,
        val skipBehaviour: SkipBehaviour,
        val accessTokenForLk: String?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ValidationDialogMetaInfo> {
                override fun createFromParcel(parcel: Parcel): ValidationDialogMetaInfo {
                    return ValidationDialogMetaInfo(
                        sid = parcel.readString()!!,
                        phoneMask = parcel.readString()!!,
                        isAuth = parcel.readInt() != 0,
                        skipBehaviour = SkipBehaviour.valueOf(parcel.readString()!!),
                        accessTokenForLk = parcel.readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<ValidationDialogMetaInfo>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sid)
            parcel.writeString(phoneMask)
            // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
            parcel.writeInt(if (isAuth) 1 else 0)
            parcel.writeString(skipBehaviour.name)
            // This value may be null, and readString returns null for it on the read side.
            parcel.writeString(accessTokenForLk)
        }
    }
}
