/*
 * Wraps one optional token string so it can be passed through the Serializer stream.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer

data class VkChangePhoneRouterInfo(
    val accessTokenForLk: String?
) : Serializer.StreamParcelableAdapter() {

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkChangePhoneRouterInfo> = object : Serializer.Creator<VkChangePhoneRouterInfo> {

            // A null from readString is kept as null here, unlike the other router infos, which
            // force a value with !!.
            override fun createFromStream(s: Serializer): VkChangePhoneRouterInfo = VkChangePhoneRouterInfo(
                accessTokenForLk = s.readString()
            )

            override fun newArray(size: Int): Array<VkChangePhoneRouterInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToStream(s: Serializer) {
        s.writeString(accessTokenForLk)
    }
}
