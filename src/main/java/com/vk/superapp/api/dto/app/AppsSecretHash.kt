/*
 * Carries an expiry, a hash and an optional salt and signature through a Parcel. writeToParcel and
 * the creator must agree on the field order hash, expiry, salt, signature, which differs from the
 * constructor's order.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import parcelutil.ParcelStrings

class AppsSecretHash(
    @JvmField val expiry: Long,
    @JvmField val hash: String,
    @JvmField val salt: String?,
    @JvmField val signature: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The hash is written first even though it is the constructor's second argument, and the
        // creator reads it first to match.
        dest.writeString(hash)
        dest.writeLong(expiry)
        dest.writeString(salt)
        dest.writeString(signature)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppsSecretHash> {
            override fun createFromParcel(source: Parcel): AppsSecretHash {
                val hash = ParcelStrings.readNonNullString(source)
                val expiry = source.readLong()
                // Salt and signature may be null, and a plain readString gives the null back
                // unchanged.
                val salt = source.readString()
                val signature = source.readString()
                return AppsSecretHash(
                    expiry,
                    hash,
                    salt,
                    signature
                )
            }

            override fun newArray(size: Int): Array<AppsSecretHash?> = arrayOfNulls(size)
        }
    }
}
