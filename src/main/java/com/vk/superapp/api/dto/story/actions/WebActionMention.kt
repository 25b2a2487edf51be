/*
 * Carries a mention string with an optional style as a sticker action. serialize writes mention
 * and then style, and CREATOR reads them in that order. equals and hashCode both cover the two
 * fields.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionMention(
    /**
     * Mention.
     */
    public val mention: String,
    public val style: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(mention)
        s.writeString(style)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionMention ?: return false
            if (mention != item.mention) return false
            if (style != item.style) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = mention.hashCode()
        // Example: mention "a" (hash 97) and style "b" (hash 98) give 31 * 97 + 98 = 3105.
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebActionMention(mention=$mention, style=$style)"

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionMention> = object : Serializer.Creator<WebActionMention>() {
            override fun createFromSerializer(s: Serializer): WebActionMention {
                return WebActionMention(
                    mention = s.readString()!!,
                    style = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionMention?> {
                return arrayOfNulls(i)
            }
        }
    }
}
