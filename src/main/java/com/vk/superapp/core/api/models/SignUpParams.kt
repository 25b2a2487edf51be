/*
 * Carries the minimum password length for registration and round-trips it through the Serializer
 * stream as a single int.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer

/**
 * Model of auth params for registration
 */
data class SignUpParams(
    /**
     * Min password length
     */
    val passwordMinLength: Int,
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR: Serializer.Creator<SignUpParams> = object : Serializer.Creator<SignUpParams>() {
            // Reads back the one int that serializeTo writes.
            override fun createFromSerializer(s: Serializer) = SignUpParams(
                s.readInt(),
            )

            override fun newArray(size: Int): Array<SignUpParams?> = arrayOfNulls(size)
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeInt(passwordMinLength)
    }
}
