/*
 * Bundles a user id with an optional AuthPayload and parcels them together. The user id is written
 * as a nested Parcelable. The payload follows a presence int: 0 means absent, and 1 is followed by
 * the payload's own fields.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

class ReloginParams(
    val userId: UserId,
    val authPayload: AuthPayload?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(userId, flags)
        val authPayload = this.authPayload
        if (authPayload == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            authPayload.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReloginParams> = object : Parcelable.Creator<ReloginParams> {
            override fun createFromParcel(parcel: Parcel): ReloginParams {
                // Reads the presence int before deciding whether to call AuthPayload.CREATOR. A
                // payload with uri "x" leaves 1 then "x" in the parcel, and no payload leaves just
                // 0.
                return ReloginParams(
                    parcel.readParcelable<UserId>(ReloginParams::class.java.classLoader)!!,
                    if (parcel.readInt() == 0) null else AuthPayload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReloginParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
