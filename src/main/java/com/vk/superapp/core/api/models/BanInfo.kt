/*
 * Holds a banned member's name, access token and secret, and converts them to and from the app's
 * Serializer stream and a JSON object.
 */
package com.vk.superapp.core.api.models

import com.vk.core.serialize.Serializer
import org.json.JSONObject

/**
 * Service model for user who was banned.
 */
data class BanInfo(
    val memberName: String? = null,
    val accessToken: String? = null,
    val secret: String? = null
) : Serializer.StreamParcelableAdapter() {

    companion object {
        @JvmField
        val CREATOR = object : Serializer.Creator<BanInfo> {
            // The strings are read in the same order that serializeTo writes them: name, token,
            // secret.
            override fun createFromSerializer(s: Serializer) = BanInfo(s.readString(), s.readString(), s.readString())

            override fun newArray(size: Int): Array<BanInfo?> = arrayOfNulls(size)
        }
    }

    override fun serializeTo(s: Serializer) {
        s.writeString(memberName)
        s.writeString(accessToken)
        s.writeString(secret)
    }

    class JsonFactory {
        companion object {
            @JvmStatic
            fun fromJson(json: JSONObject): BanInfo {
                // optString returns an empty string for a missing key, so objects built from JSON
                // never hold null, unlike the constructor defaults.
                val memberName = json.optString("member_name")
                val accessToken = json.optString("access_token")
                val secret = json.optString("secret")
                return BanInfo(memberName, accessToken, secret)
            }
        }
    }

}
