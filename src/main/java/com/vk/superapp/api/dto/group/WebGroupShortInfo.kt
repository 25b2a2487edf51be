/*
 * Wraps a WebGroup with a group's screen name, flags, type, description, member count and photo
 * set, and turns it into a JSON object or an Android Parcel. The parcel path nests the WebGroup
 * and WebImage as parcelables, so their own writeToParcel and CREATOR run inside this class's.
 */
package com.vk.superapp.api.dto.group

import android.os.Parcel
import android.os.Parcelable

import com.vk.superapp.api.dto.app.WebImage

import org.json.JSONObject

data class WebGroupShortInfo(
        val info: WebGroup,
        val screenName: String,
        val isClosed: Int,
        val type: String,
        val isMember: Int,
        val description: String,
        val membersCount: Int,
        val photo: WebImage
) : Parcelable {

    /**
     * includeMember decides whether is_member appears; every other field is written
     * unconditionally.
     */
    fun toJson(includeMember: Boolean): JSONObject {
        val result = JSONObject()
        result.put("id", info.id)
        result.put("name", info.name)
        result.put("screen_name", screenName)
        result.put("is_closed", isClosed)
        result.put("type", type)
        result.put("description", description)
        result.put("members_count", membersCount)
        if (includeMember) {
            result.put("is_member", isMember)
        }
        // Each image gets a key named by its width: an image 200 wide becomes photo_200, and a
        // later image of the same width replaces the earlier URL.
        for (image in photo.images) {
            val key = "photo_" + (image.width)
            result.put(key, image.url)
        }
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(info, flags)
        parcel.writeString(screenName)
        parcel.writeInt(isClosed)
        parcel.writeString(type)
        parcel.writeInt(isMember)
        parcel.writeString(description)
        parcel.writeInt(membersCount)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebGroupShortInfo> {
        /**
         * Reads run in writeToParcel's order; each !! throws if a string or nested object comes
         * back null.
         */
        override fun createFromParcel(parcel: Parcel) = WebGroupShortInfo(
                parcel.readParcelable<WebGroup>(WebGroup::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readParcelable<WebImage>(WebImage::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<WebGroupShortInfo?> {
            return arrayOfNulls(size)
        }
    }
}
