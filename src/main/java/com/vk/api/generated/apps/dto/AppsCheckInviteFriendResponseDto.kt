/*
 * Carries an optional text and photo, either of which may be null, and round-trips them through an
 * Android Parcel. writeToParcel writes the text and then the photo, and CREATOR reads them back in
 * that same order, so changing the order on one side means changing it on the other.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class AppsCheckInviteFriendResponseDto(
    @SerializedName("text")
    public val text: String? = null,
    @SerializedName("photo")
    public val photo: BaseImageDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        // writeParcelable stores the object's class name with its data and writes a null photo as
        // a null entry, so readParcelable returns null for it. On read, the class loader passed in
        // is used to find the photo's class.
        writeParcelable(photo, flags)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsCheckInviteFriendResponseDto> = object :
                Parcelable.Creator<AppsCheckInviteFriendResponseDto> {
            override fun createFromParcel(parcel: Parcel): AppsCheckInviteFriendResponseDto =
                    AppsCheckInviteFriendResponseDto(
                    text = parcel.readString(),
                    photo = parcel.readParcelable(AppsCheckInviteFriendResponseDto::class.java.classLoader),
                )

            override fun newArray(size: Int): Array<AppsCheckInviteFriendResponseDto?> = arrayOfNulls(size)
        }
    }
}
