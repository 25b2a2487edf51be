/*
 * Holds the routing data for the phone-validation screens: a sid, two flags and an optional
 * result. Each state writes itself to a Serializer stream and is rebuilt from it. The base
 * writeToStream writes sid, the two flags as bytes, then the result. EnterSmsCode adds phoneMask
 * after these, so its CREATOR must read the base fields first in that same order.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult
import kotlin.jvm.JvmField

abstract class VkValidateRouterInfo(
    val sid: String,
    val isConfirmed: Boolean,
    val isSilent: Boolean,
    val result: VkAuthValidatePhoneResult?
) : Serializer.StreamParcelableAdapter() {
    override fun writeToStream(s: Serializer) {
        s.writeString(sid)
        s.writeByte((if (isConfirmed) 1 else 0).toByte())
        s.writeByte((if (isSilent) 1 else 0).toByte())
        // result may be null, and the CREATORs read it back with the class loader of
        // VkAuthValidatePhoneResult.
        s.writeParcelable(result)
    }

    /**
     * The silentToken argument becomes isConfirmed and silent becomes isSilent. This subclass
     * writes nothing beyond the base fields.
     */
    class EnterPhone(
        sid: String,
        silentToken: Boolean,
        silent: Boolean,
        result: VkAuthValidatePhoneResult?
    ) : VkValidateRouterInfo(sid, silentToken, silent, result) {

        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<EnterPhone>() {
                override fun onCreate(s: Serializer): EnterPhone {
                    return EnterPhone(
                        s.readString()!!,
                        s.readBoolean(),
                        s.readBoolean(),
                        s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<EnterPhone?> = arrayOfNulls(size)
            }
        }
    }

    class EnterSmsCode(
        sid: String,
        silentToken: Boolean,
        silent: Boolean,
        result: VkAuthValidatePhoneResult?,
        val phoneMask: String
    ) : VkValidateRouterInfo(sid, silentToken, silent, result) {
        override fun writeToStream(s: Serializer) {
            // The base fields go first, so phoneMask is the last value in the stream, matching the
            // final readString in onCreate.
            super.writeToStream(s)
            s.writeString(phoneMask)
        }


        companion object {
            @JvmField
            val CREATOR = object : Serializer.Creator<EnterSmsCode>() {
                override fun onCreate(s: Serializer): EnterSmsCode {
                    return EnterSmsCode(
                        s.readString()!!,
                        s.readBoolean(),
                        s.readBoolean(),
                        s.readParcelable(VkAuthValidatePhoneResult::class.java.classLoader),
                        s.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<EnterSmsCode?> = arrayOfNulls(size)
            }
        }
    }
}
