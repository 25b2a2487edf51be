/*
 * Parcelable data for the password-check screen: the user name, a masked phone, an optional email
 * and token, and whether a saved password exists. The data is written field by field through
 * Serializer and read back by CREATOR in the same order.
 */
package com.vk.auth.ui.checkaccess

import com.vk.core.serialize.Serializer

internal class PasswordCheckInitStructure(
    val userName: String,
    val maskedPhone: String,
    val email: String?,
    val token: String?,
    val hasSavedPassword: Boolean
) : Serializer.StreamParcelableAdapter() {

    /**
     * The write order must match the read order in deserialize exactly; swapping two writes would
     * put values into the wrong fields.
     */
    override fun serializeTo(s: Serializer) {
        s.writeString(userName)
        s.writeString(maskedPhone)
        s.writeString(email)
        s.writeString(token)
        // The flag is stored as the byte 1 or 0 and read back with readBoolean.
        s.writeByte((if (hasSavedPassword) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<PasswordCheckInitStructure> = object : Serializer.Creator<PasswordCheckInitStructure> {
            override fun deserialize(s: Serializer): PasswordCheckInitStructure {
                return PasswordCheckInitStructure(
                    userName = s.readString()!!,
                    maskedPhone = s.readString()!!,
                    email = s.readString(),
                    token = s.readString(),
                    hasSavedPassword = s.readBoolean()
                )
            }

            override fun newArray(size: Int): Array<PasswordCheckInitStructure?> {
                return arrayOfNulls(size)
            }
        }
    }
}
