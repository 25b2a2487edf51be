/*
 * Holds an app reference, a numeric id plus an optional context string, as a sticker action and
 * round-trips it through Serializer. serialize writes the two fields, and CREATOR reads them back
 * in the same order. equals and hashCode both use the two fields.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionApp(
    /**
     * Application ID.
     */
    public val appId: Int,
    public val appContext: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeInt(appId)
        s.writeString(appContext)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionApp ?: return false
            if (appId != item.appId) return false
            if (appContext != item.appContext) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = appId
        // Example: appId 5 and appContext null give 31 * 5 + 0 = 155.
        result = 31 * result + (appContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebActionApp(appId=$appId, appContext=$appContext)"

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionApp> = object : Serializer.Creator<WebActionApp>() {
            override fun createFromSerializer(s: Serializer): WebActionApp {
                // Reads must follow the order used in serialize, the int first and then the
                // string, or each field is filled from the other's bytes.
                return WebActionApp(
                    appId = s.readInt(),
                    appContext = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionApp?> {
                return arrayOfNulls(i)
            }
        }
    }
}
