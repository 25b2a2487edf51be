/*
 * Describes a link sticker action: a required link plus an optional tooltip key, display text and
 * style. serialize writes the four strings in constructor order, and CREATOR reads them back in
 * the same order, so the two lists must change together. equals and hashCode use all four fields,
 * so two links that differ only in style are unequal.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionLink(
    /**
     * Link.
     */
    public val link: String,
    public val tooltipTextKey: String?,
    /**
     * Text of the link to display.
     */
    public val text: String?,
    /**
     * Link style.
     */
    public val style: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(link)
        s.writeString(tooltipTextKey)
        s.writeString(text)
        s.writeString(style)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionLink ?: return false
            if (link != item.link) return false
            if (tooltipTextKey != item.tooltipTextKey) return false
            if (text != item.text) return false
            if (style != item.style) return false
            true
        }
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when null. For link "a" with the other fields null, the
        // result is 97 * 31 * 31 * 31 = 2,889,727.
        var result = link.hashCode()
        result = 31 * result + (tooltipTextKey?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionLink(link=$link, tooltipTextKey=$tooltipTextKey, text=$text, style=$style)"
    }

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionLink> = object : Serializer.Creator<WebActionLink>() {
            override fun createFromSerializer(s: Serializer): WebActionLink {
                return WebActionLink(
                    link = s.readString()!!,
                    tooltipTextKey = s.readString(),
                    text = s.readString(),
                    style = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionLink?> {
                return arrayOfNulls(i)
            }
        }
    }
}
