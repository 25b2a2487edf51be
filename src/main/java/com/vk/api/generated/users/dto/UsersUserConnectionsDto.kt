package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param skype Account in Skype
 * @param facebook ID of a connected account in Facebook
 * @param twitter ID of a connected account in Twitter
 * @param instagram ID of a connected account in Instagram
 * @param facebookName Name of a connected account in Facebook
 */
data class UsersUserConnectionsDto(
    @SerializedName("skype")
    val skype: String,
    @SerializedName("facebook")
    val facebook: String,
    @SerializedName("twitter")
    val twitter: String,
    @SerializedName("instagram")
    val instagram: String,
    @SerializedName("facebook_name")
    val facebookName: String?,
    @SerializedName("livejournal")
    val livejournal: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the reads in createFromParcel: the four required strings come first,
     * then the two nullable ones.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(skype)
        writeString(facebook)
        writeString(twitter)
        writeString(instagram)
        writeString(facebookName)
        writeString(livejournal)
    }

    companion object CREATOR : Parcelable.Creator<UsersUserConnectionsDto> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // The !! reads throw NullPointerException if the parcel holds null in any of the first
            // four slots, since those properties are non-null.
            UsersUserConnectionsDto(
                skype = readString()!!,
                facebook = readString()!!,
                twitter = readString()!!,
                instagram = readString()!!,
                facebookName = readString(),
                livejournal = readString()
            )
        }

        override fun newArray(size: Int): Array<UsersUserConnectionsDto?> = arrayOfNulls(size)
    }
}
