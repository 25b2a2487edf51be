/*
 * Pairs a description with a list of ProfileItem entries and sends both through a Parcel, the list
 * written as a typed list and rebuilt with ProfileItem.CREATOR. equals and hashCode both use
 * description and profiles, comparing the list element by element.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import com.vk.superapp.api.dto.app.catalog.footer.ProfileItem

class WebFriendsUseApp(
    val description: String,
    val profiles: List<ProfileItem>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebFriendsUseApp) return false
        if (description != other.description) return false
        if (profiles != other.profiles) return false
        return true
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + profiles.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // writeTypedList must stay paired with createTypedArrayList in CREATOR, because both rely
        // on each element's own Parcelable layout.
        parcel.writeTypedList(profiles)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WebFriendsUseApp(description=$description, profiles=$profiles)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebFriendsUseApp> = object : Parcelable.Creator<WebFriendsUseApp> {
            override fun createFromParcel(parcel: Parcel): WebFriendsUseApp {
                return WebFriendsUseApp(
                    parcel.readString().orEmpty(),
                    parcel.createTypedArrayList(ProfileItem.CREATOR)!!
                )
            }

            override fun newArray(size: Int): Array<WebFriendsUseApp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
