/*
 * VkAuthProfileInfo holds a user's display data and account security flags (2FA, phone unbinding,
 * password) and can be passed as an Android Parcel. The hand-written hashCode and toString cover
 * all seven constructor fields, as the data-class equals does, so equal objects still hash
 * equally.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable

data class VkAuthProfileInfo(
    val firstName: String,
    val lastName: String,
    val avatar: String?,
    val phone: String,
    val has2FA: Boolean,
    val canUnbindPhone: Boolean,
    val hasPassword: Boolean
) : Parcelable {

    /**
     * Always joins both names with a space, since neither part is nullable.
     */
    val fullName: String = "$firstName $lastName"

    // Fields are hashed and printed in parcel order, not constructor order
    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + (if (has2FA) 1 else 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + phone.hashCode()
        result = 31 * result + (if (canUnbindPhone) 1 else 0)
        result = 31 * result + (if (hasPassword) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VkAuthProfileInfo(firstName=$firstName, lastName=$lastName, has2FA=$has2FA, avatar=$avatar, " +
            "phone=$phone, canUnbindPhone=$canUnbindPhone, hasPassword=$hasPassword)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        // Booleans are stored as ints 1 or 0. The reader treats any non-zero int as true.
        dest.writeInt(if (has2FA) 1 else 0)
        dest.writeString(avatar)
        dest.writeString(phone)
        dest.writeInt(if (canUnbindPhone) 1 else 0)
        dest.writeInt(if (hasPassword) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VkAuthProfileInfo> {
        override fun createFromParcel(source: Parcel): VkAuthProfileInfo {
            // The named arguments are listed in parcel order, and Kotlin evaluates them as
            // written, so the reads line up with writeToParcel even though the constructor order
            // differs.
            return VkAuthProfileInfo(
                firstName = source.readString()!!,
                lastName = source.readString()!!,
                has2FA = source.readInt() != 0,
                avatar = source.readString(),
                phone = source.readString()!!,
                canUnbindPhone = source.readInt() != 0,
                hasPassword = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VkAuthProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
