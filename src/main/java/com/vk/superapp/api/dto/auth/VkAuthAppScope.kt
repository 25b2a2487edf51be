/*
 * VkAuthAppScope describes one permission scope by name, title and optional description. It is
 * built from a JSON object by JsonParser and moved through the app's Serializer stream by
 * writeToSerializer and CREATOR.
 */
package com.vk.superapp.api.dto.auth

import com.vk.core.serialize.Serializer
import org.json.JSONObject

data class VkAuthAppScope(val name: String, val title: String, val description: String?) : Serializer.StreamParcelableAdapter() {

    /**
     * Writes name, title and description in that order, and createFromSerializer reads them back
     * in the same sequence.
     */
    override fun writeToSerializer(s: Serializer) {
        s.run {
            writeString(name)
            writeString(title)
            writeString(description)
        }
    }

    companion object CREATOR : Serializer.Creator<VkAuthAppScope> {

        override fun createFromSerializer(s: Serializer): VkAuthAppScope {
            return VkAuthAppScope(
                name = s.readString()!!,
                title = s.readString()!!,
                description = s.readString()
            )
        }

        override fun newArray(size: Int): Array<VkAuthAppScope?> {
            return arrayOfNulls(size)
        }
    }

    object JsonParser {
        @JvmStatic
        fun fromJson(json: JSONObject): VkAuthAppScope {
            return VkAuthAppScope(
                name = json.getString("name"),
                title = json.optString("title"),
                description = json.optString("description").takeUnless { it.isNullOrBlank() }
            )
        }
    }
}
