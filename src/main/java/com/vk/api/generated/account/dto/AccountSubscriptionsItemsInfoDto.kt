/*
 * Carries a subscription id and an optional expiry value read from JSON by Gson, and writes them
 * to a Parcel for passing between Android components.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountSubscriptionsItemsInfoDto(
    @SerializedName("id")
    val id: Int,
    /* Subscription expires date */
    @SerializedName("expires_date")
    val expiresDate: Int? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        // A null expiresDate writes a single 0, while a value writes 1 and then the value, so an
        // expiry of 0 still reads back as 0 rather than null.
        if (expiresDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expiresDate)
        }
    }

    override fun describeContents(): Int = 0

companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AccountSubscriptionsItemsInfoDto> = object : Parcelable.Creator<AccountSubscriptionsItemsInfoDto> {
        override fun createFromParcel(parcel: Parcel) = AccountSubscriptionsItemsInfoDto(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

        override fun newArray(size: Int): Array<AccountSubscriptionsItemsInfoDto?> = arrayOfNulls(size)
    }
}
}
