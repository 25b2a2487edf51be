/*
 * Profile data for one account in the multi-account list, written as user id, name, avatar, phone,
 * email and counter, and read back by CREATOR in that same order. Being a data class, two
 * instances with equal fields compare equal.
 */
package com.vk.superapp.multiaccount.api

import androidx.compose.foundation.lazy.G
import com.vk.core.serialize.Serializer
import com.vk.dto.common.id.UserId

data class MultiAccountUserData(
    val userId: UserId,
    val name: String,
    val avatar: String?,
    val phone: String?,
    val email: String?,
    val counter: Int,
) : Serializer.StreamParcelableAdapter() {

    /**
     * userId goes through writeParcelable while the rest are plain strings and an int, and the
     * reader must use matching calls at each position.
     */
    override fun writeToParcel(s: Serializer) {
        s.writeParcelable(userId)
        s.writeString(name)
        s.writeString(avatar)
        s.writeString(phone)
        s.writeString(email)
        // the counter is written last
        s.writeInt(counter)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<MultiAccountUserData> = object : Serializer.Creator<MultiAccountUserData>() {
            // The counter is read back last, so a read-back copy keeps the original counter.
            // A null name fails here on !!.
            override fun createFromSerializer(s: Serializer): MultiAccountUserData = MultiAccountUserData(
                G.b(UserId::class.java, s) as UserId,
                s.readString()!!,
                s.readString(),
                s.readString(),
                s.readString(),
                s.readInt()
            )

            override fun newArray(i: Int): Array<MultiAccountUserData?> = arrayOfNulls(i)
        }
    }
}
