/*
 * Defines a sealed parcelable type with two data-free singleton variants, EnterByLoginPassword and
 * SignUp. Nothing is written to the stream, so which variant comes back depends only on which
 * CREATOR the reader uses.
 */
package com.vk.auth

import com.vk.core.serialize.Serializer

sealed class VkExtendTokenData : Serializer.StreamParcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun serializeTo(s: Serializer) {
    }

    object EnterByLoginPassword : VkExtendTokenData() {
        @JvmField
        val CREATOR = object : Serializer.Creator<EnterByLoginPassword> {
            // Returns the object itself, so the variant stays reference-equal after a round trip
            // and no bytes are read.
            override fun createFromSerializer(s: Serializer): EnterByLoginPassword {
                return EnterByLoginPassword
            }

            override fun newArray(size: Int): Array<EnterByLoginPassword?> {
                return arrayOfNulls(size)
            }
        }
    }

    object SignUp : VkExtendTokenData() {
        @JvmField
        val CREATOR = object : Serializer.Creator<SignUp> {
            override fun createFromSerializer(s: Serializer): SignUp {
                return SignUp
            }

            override fun newArray(size: Int): Array<SignUp?> {
                return arrayOfNulls(size)
            }
        }
    }
}
