/*
 * UserItem carries one account entry (user id, exchange token, name parts, contacts, avatar,
 * notification count and profile type) and travels between Android components as a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep exactly the same field order, because the
 * parcel holds no field names.
 */
package com.vk.superapp.api.dto.auth

import android.os.Parcel
import android.os.Parcelable
import com.vk.api.sdk.auth.AccountProfileType
import com.vk.dto.common.id.UserId

data class UserItem(val userId: UserId, val exchangeToken: String, val firstName: String, val lastName: String?, val phone: String?, val email: String?, val avatar: String?, val notificationsCount: Int, val profileType: AccountProfileType) : Parcelable {

    /**
     * Worked once at construction: firstName "Ann" with lastName null gives "Ann", and with
     * lastName "Lee" gives "Ann Lee".
     */
    val fullName: String = if (lastName == null) firstName else "$firstName $lastName"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags 0 are passed for the nested UserId regardless of the flags this method receives.
        dest.writeParcelable(userId, 0)
        dest.writeString(exchangeToken)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(email)
        dest.writeString(avatar)
        dest.writeInt(notificationsCount)
        // Only the int code is written. The reader searches AccountProfileType.values() for it, so
        // a code with no matching constant makes createFromParcel throw NullPointerException.
        dest.writeInt(profileType.code)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserItem> {

            override fun createFromParcel(source: Parcel): UserItem {
                // UserId's own class loader is used so the nested parcelable can be resolved. A
                // null here, like a null token or first name below, throws.
                val userId = source.readParcelable<UserId>(UserId::class.java.classLoader)!!
                return UserItem(
                    userId,
                    exchangeToken = source.readString()!!,
                    firstName = source.readString()!!,
                    lastName = source.readString(),
                    phone = source.readString(),
                    email = source.readString(),
                    avatar = source.readString(),
                    notificationsCount = source.readInt(),
                    // The profile type is stored by its code
                    profileType = source.readInt().let { code ->
                        AccountProfileType.values().firstOrNull {
                            it.code == code
                        }
                    }!!
                )
            }

            override fun newArray(size: Int): Array<UserItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
