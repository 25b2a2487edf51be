/*
 * Carries an access token, optional credentials and auth meta info through the Serializer stream.
 * Both writeToStream and CREATOR use the order token, credentials, meta info.
 */
package com.vk.auth.validation

import androidx.compose.foundation.lazy.G

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthCredentials

data class VkPassportRouterInfo(
    val accessToken: String,
    val credentials: VkAuthCredentials?,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkPassportRouterInfo> = object : Serializer.Creator<VkPassportRouterInfo> {

            // accessToken must be present, because !! throws on a null string. credentials may
            // come back null and is passed on as it is.
            override fun createFromStream(s: Serializer): VkPassportRouterInfo = VkPassportRouterInfo(
                accessToken = s.readString()!!,
                credentials = s.readParcelable(VkAuthCredentials::class.java.classLoader),
                authMetaInfo = G.b(VkAuthMetaInfo::class.java, s) as VkAuthMetaInfo
            )

            override fun newArray(size: Int): Array<VkPassportRouterInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToStream(s: Serializer) {
        s.writeString(accessToken)
        s.writeParcelable(credentials)
        s.writeParcelable(authMetaInfo)
    }
}
