/*
 * Carries six values through a Serializer: a kill flag, verification screen data, a sid, optional
 * libverify screen data, auth meta info and an optional forced password. serializeTo writes them
 * in declaration order and CREATOR reads them back in that same order, so any field change must be
 * made in both places together.
 */
package com.vk.auth

import androidx.compose.foundation.lazy.G
import com.vk.auth.main.VkAuthMetaInfo
import com.vk.auth.screendata.LibverifyScreenData
import com.vk.auth.screendata.VerificationScreenData
import com.vk.core.serialize.Serializer

data class VkValidatePhoneRouterInfo(
    val killPreviousAuth: Boolean,
    val verificationScreenData: VerificationScreenData,
    val sid: String,
    val libverifyScreenData: LibverifyScreenData?,
    val authMetaInfo: VkAuthMetaInfo,
    val forcedPassword: String?
) : Serializer.StreamParcelableAdapter() {
    override fun serializeTo(s: Serializer) {
        // The flag is stored as one byte, 1 for true and 0 for false, and is read back with
        // readBoolean.
        s.writeByte(if (killPreviousAuth) 1 else 0)
        s.writeParcelable(verificationScreenData)
        s.writeString(sid)
        // May be null; on read it goes through readParcelable with this class's loader instead of
        // the call used for the two non-null parcelables.
        s.writeParcelable(libverifyScreenData)
        s.writeParcelable(authMetaInfo)
        s.writeString(forcedPassword)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkValidatePhoneRouterInfo> =
            object : Serializer.Creator<VkValidatePhoneRouterInfo> {
                override fun createFromSerializer(s: Serializer): VkValidatePhoneRouterInfo {
                    return VkValidatePhoneRouterInfo(
                        killPreviousAuth = s.readBoolean(),
                        verificationScreenData = G.b(VerificationScreenData::class.java, s),
                        sid = s.readString()!!,
                        libverifyScreenData = s.readParcelable<LibverifyScreenData>(LibverifyScreenData::class.java.classLoader),
                        authMetaInfo = G.b(VkAuthMetaInfo::class.java, s),
                        forcedPassword = s.readString()
                    )
                }

                override fun newArray(size: Int): Array<VkValidatePhoneRouterInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
