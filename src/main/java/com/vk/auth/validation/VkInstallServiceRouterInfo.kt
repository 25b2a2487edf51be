/*
 * Carries a list of silent-auth user entries and auth meta info across the Serializer stream. The
 * list is written first and the meta info second, which is the order CREATOR reads them back.
 */
package com.vk.auth.validation

import androidx.compose.foundation.lazy.G

import com.vk.auth.main.VkAuthMetaInfo
import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentAuthInfo

class VkInstallServiceRouterInfo(
    users: ArrayList<SilentAuthInfo>,
    val authMetaInfo: VkAuthMetaInfo
) : Serializer.StreamParcelableAdapter() {

    /**
     * Exposes the constructor's ArrayList as a read-only List. It holds the same object, so later
     * changes to the list that was passed in show through here.
     */
    val users: List<SilentAuthInfo> = users

    companion object {

        @JvmField
        val CREATOR: Serializer.Creator<VkInstallServiceRouterInfo> = object : Serializer.Creator<VkInstallServiceRouterInfo> {

            override fun createFromStream(s: Serializer): VkInstallServiceRouterInfo = VkInstallServiceRouterInfo(
                users = s.readParcelableList(SilentAuthInfo::class.java.classLoader)!!,
                authMetaInfo = G.b(VkAuthMetaInfo::class.java, s) as VkAuthMetaInfo
            )

            override fun newArray(size: Int): Array<VkInstallServiceRouterInfo?> = arrayOfNulls(size)
        }
    }

    override fun writeToStream(s: Serializer) {
        s.writeParcelableList(users)
        s.writeParcelable(authMetaInfo)
    }
}
