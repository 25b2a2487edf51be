/*
 * Holds an optional push-subscription flag from JSON and moves it through a Parcel, keeping null
 * apart from false.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NewsfeedPushSubscriptionDto(
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag followed by the value as 0/1
        if (isSubscribed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSubscribed) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsfeedPushSubscriptionDto> =
            object : Parcelable.Creator<NewsfeedPushSubscriptionDto> {
                override fun createFromParcel(parcel: Parcel): NewsfeedPushSubscriptionDto =
                    NewsfeedPushSubscriptionDto(
                        isSubscribed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<NewsfeedPushSubscriptionDto?> = arrayOfNulls(size)
            }
    }
}
