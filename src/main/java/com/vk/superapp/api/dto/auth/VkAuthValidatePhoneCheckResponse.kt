/*
 * VkAuthValidatePhoneCheckResponse carries a phone-check result: an int status, a masked phone
 * string and a sid. It is streamed through the app's Serializer.
 */
package com.vk.superapp.api.dto.auth

import com.vk.core.serialize.Serializer

data class VkAuthValidatePhoneCheckResponse(
    val status: Int,
    val phoneMask: String,
    val sid: String
) : Serializer.StreamParcelableAdapter() {

    override fun writeToSerializer(s: Serializer) {
        s.apply {
            writeInt(status)
            writeString(phoneMask)
            writeString(sid)
        }
    }

    companion object CREATOR : Serializer.Creator<VkAuthValidatePhoneCheckResponse> {

        /**
         * Reads status, phoneMask and sid in the order writeToSerializer wrote them. A null for
         * either string throws NullPointerException.
         */
        override fun createFromSerializer(s: Serializer): VkAuthValidatePhoneCheckResponse {
            return VkAuthValidatePhoneCheckResponse(
                status = s.readInt(),
                phoneMask = s.readString()!!,
                sid = s.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VkAuthValidatePhoneCheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
