/*
 * Pairs a type string with an integer limit and moves them through the stream Serializer, writing
 * type then limit and reading them back in the same order in CREATOR.
 */
package com.vk.superapp.api.dto.identity

import com.vk.core.serialize.Serializer
import kotlin.jvm.JvmField

class WebIdentityLimit(
    @JvmField val type: String,
    @JvmField val limit: Int
) : Serializer.StreamParcelableAdapter() {

    override fun serialize(s: Serializer) {
        s.apply {
            writeString(type)
            writeInt(limit)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<WebIdentityLimit> {
            // A null type string makes the !! throw NullPointerException.
            override fun createFromSerializer(s: Serializer): WebIdentityLimit = WebIdentityLimit(
                s.readString()!!,
                s.readInt()
            )

            override fun newArray(size: Int): Array<WebIdentityLimit?> = arrayOfNulls(size)
        }
    }
}
