/*
 * Sends one profile's user id and photo through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the Long first, then the WebImage.
 */
package com.vk.superapp.api.dto.app.catalog.footer

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.WebImage

data class ProfileItem(
    val userId: Long,
    val photo: WebImage
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileItem> = object : Parcelable.Creator<ProfileItem> {
            override fun createFromParcel(`in`: Parcel): ProfileItem {
                return ProfileItem(
                    `in`.readLong(),
                    `in`.readParcelable(WebImage::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ProfileItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
