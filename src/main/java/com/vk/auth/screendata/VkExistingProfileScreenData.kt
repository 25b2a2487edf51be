/*
 * Carries a login, profile info, sid and two password flags through a Serializer stream.
 * writeToStream and deserialize use the same order: login, profile, askPassword, sid,
 * canSkipPassword. Because deserialize passes the values by position, the constructor's parameter
 * order must stay in step with that order.
 */
package com.vk.auth.screendata

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthProfileInfo
import kotlin.jvm.JvmField

data class VkExistingProfileScreenData(
    val login: String,
    val authProfileInfo: VkAuthProfileInfo,
    val askPassword: Boolean,
    val sid: String,
    val canSkipPassword: Boolean
) : Serializer.StreamParcelableAdapter() {
    override fun writeToStream(s: Serializer) {
        s.writeString(login)
        s.writeParcelable(authProfileInfo)
        // Each boolean is written as one byte and read back with readBoolean at the same position.
        s.writeByte((if (askPassword) 1 else 0).toByte())
        s.writeString(sid)
        s.writeByte((if (canSkipPassword) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<VkExistingProfileScreenData> {
            override fun deserialize(s: Serializer) = VkExistingProfileScreenData(
                s.readString()!!,
                s.readParcelable<VkAuthProfileInfo>(VkAuthProfileInfo::class.java.classLoader)!!,
                s.readBoolean(),
                s.readString()!!,
                s.readBoolean()
            )

            override fun newArray(size: Int) = arrayOfNulls<VkExistingProfileScreenData>(size)
        }
    }
}
