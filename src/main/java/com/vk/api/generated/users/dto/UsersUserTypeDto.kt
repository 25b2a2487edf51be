/*
 * Enum of the two user kinds, matched by Gson from the JSON strings "profile" and "email"; in a
 * Parcel it is stored as its constant name, which writeToParcel writes and
 * CREATOR.createFromParcel reads back.
 */
package com.vk.api.generated.users.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Type of user
 */
enum class UsersUserTypeDto(val value: String) : Parcelable {
    @SerializedName("profile")
    PROFILE("profile"),
    @SerializedName("email")
    EMAIL("email");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UsersUserTypeDto> {
        override fun createFromParcel(parcel: Parcel): UsersUserTypeDto {
            // A null string fails at !!, and an unknown name makes valueOf throw.
            return UsersUserTypeDto.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UsersUserTypeDto?> {
            return arrayOfNulls(size)
        }
    }
}
