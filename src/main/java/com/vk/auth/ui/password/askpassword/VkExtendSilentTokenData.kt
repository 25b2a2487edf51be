/*
 * Packs a silent token, its UUID and a list of SilentTokenProviderInfo into VkAskPasswordData that
 * can pass through a Serializer. Both writing and reading use the order two strings then the
 * parcelable list, and both sides must stay in step or fields would be read from the wrong
 * positions.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer
import com.vk.silentauth.SilentTokenProviderInfo

class VkExtendSilentTokenData(
    @JvmField val silentToken: String,
    @JvmField val silentTokenUuid: String,
    @JvmField val silentTokenProviderInfoItems: List<SilentTokenProviderInfo>
) : VkAskPasswordData() {

    override fun writeToSerializer(s: Serializer) {
        s.writeString(silentToken)
        s.writeString(silentTokenUuid)
        s.writeParcelableList(silentTokenProviderInfoItems)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkExtendSilentTokenData> =
            object : Serializer.Creator<VkExtendSilentTokenData> {
                override fun createFromSerializer(s: Serializer): VkExtendSilentTokenData {
                    val s1 = s.readString()
                    return VkExtendSilentTokenData(
                        s1!!,
                        s.readString()!!,
                        s.readParcelableList(SilentTokenProviderInfo::class.java.classLoader)
                    )
                }

                override fun newArray(i: Int): Array<VkExtendSilentTokenData?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
