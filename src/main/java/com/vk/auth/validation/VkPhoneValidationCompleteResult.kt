/*
 * Models the outcome of phone validation as a sealed set: Skip with no token, Public with an
 * optional token, and Internal with a token plus sid and hash. The base writeToStream writes the
 * token first, and Internal then adds sid and hash in the order its CREATOR reads them.
 */
package com.vk.auth.validation

import com.vk.core.serialize.Serializer

sealed class VkPhoneValidationCompleteResult(val token: String?) : Serializer.StreamParcelable {

    /**
     * The private constructor leaves instance as the only Skip, so the token of a Skip is always
     * null.
     */
    class Skip private constructor() : VkPhoneValidationCompleteResult(null) {
        companion object {
            @JvmField
            val instance: Skip = Skip()
        }
    }

    class Public(token: String?) : VkPhoneValidationCompleteResult(token) {

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<Public> = object : Serializer.Creator<Public> {

                override fun createFromStream(s: Serializer): Public = Public(
                    token = s.readString()
                )

                override fun newArray(size: Int): Array<Public?> = arrayOfNulls(size)
            }
        }
    }

    class Internal(token: String?, val sid: String, val hash: String) : VkPhoneValidationCompleteResult(token) {

        companion object {

            @JvmField
            val CREATOR: Serializer.Creator<Internal> = object : Serializer.Creator<Internal> {

                // sid and hash must be non-null in the stream, or the !! checks throw.
                override fun createFromStream(s: Serializer): Internal = Internal(
                    token = s.readString(),
                    sid = s.readString()!!,
                    hash = s.readString()!!
                )

                override fun newArray(size: Int): Array<Internal?> = arrayOfNulls(size)
            }
        }

        override fun writeToStream(s: Serializer) {
            // Calling super first keeps the token ahead of sid and hash in the stream.
            super.writeToStream(s)
            s.writeString(sid)
            s.writeString(hash)
        }
    }

    override fun writeToStream(s: Serializer) {
        s.writeString(token)
    }

    override fun describeContents(): Int = 0
}
