/*
 * Carries a partial token, an extend hash and an extend mode as VkAskPasswordData and passes them
 * through a Serializer. Writing and reading both use the order string, string, int, so any change
 * to one side must be made on the other.
 */
package com.vk.auth.ui.password.askpassword

import com.vk.core.serialize.Serializer

class VkExtendPartialTokenData(
    @JvmField val partialToken: String,
    @JvmField val extendHash: String,
    @JvmField val extendMode: Int
) : VkAskPasswordData() {

    override fun writeToSerializer(s: Serializer) {
        s.writeString(partialToken)
        s.writeString(extendHash)
        s.writeInt(extendMode)
    }

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<VkExtendPartialTokenData> =
            object : Serializer.Creator<VkExtendPartialTokenData> {
                override fun createFromSerializer(s: Serializer): VkExtendPartialTokenData {
                    val s1 = s.readString()
                    // Arguments are evaluated left to right, which keeps the reads in write order.
                    // A null string makes !! throw.
                    return VkExtendPartialTokenData(s1!!, s.readString()!!, s.readInt())
                }

                override fun newArray(i: Int): Array<VkExtendPartialTokenData?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
