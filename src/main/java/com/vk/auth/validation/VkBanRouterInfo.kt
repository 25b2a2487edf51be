/*
 * Bundles ban details with auth meta info so that both cross the Serializer stream together.
 */
package com.vk.auth.validation

import androidx.compose.foundation.lazy.G

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.superapp.core.api.models.BanInfo

data class VkBanRouterInfo(
    val banInfo: BanInfo,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkBanRouterInfo> = object : Serializer.Creator<VkBanRouterInfo> {

            // Reads banInfo before authMetaInfo, the same order writeToStream uses. Changing the
            // order on only one side would misread the stream.
            override fun createFromStream(s: Serializer): VkBanRouterInfo = VkBanRouterInfo(
                banInfo = G.b(BanInfo::class.java, s) as BanInfo,
                authMetaInfo = G.b(VkAuthMetaInfo::class.java, s) as VkAuthMetaInfo
            )

            override fun newArray(size: Int): Array<VkBanRouterInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * The write order here is what CREATOR relies on when it reads the object back.
     */
    override fun writeToStream(s: Serializer) {
        s.writeParcelable(banInfo)
        s.writeParcelable(authMetaInfo)
    }
}
