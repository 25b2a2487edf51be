/*
 * Describes a text sticker action: required text plus an optional style, background style,
 * alignment and selection color, all strings. serialize writes the five fields in constructor
 * order, and CREATOR reads them back in that same order. equals and hashCode use every field.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionText(
    /**
     * Information text.
     */
    public val text: String,
    public val style: String?,
    public val backgroundStyle: String?,
    /**
     * Text alignment.
     */
    public val alignment: String?,
    public val selectionColor: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(text)
        s.writeString(style)
        s.writeString(backgroundStyle)
        s.writeString(alignment)
        // selectionColor is a String here, unlike the Int color in WebActionQuestion, so it is
        // written with writeString like the other fields.
        s.writeString(selectionColor)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionText ?: return false
            if (text != item.text) return false
            if (style != item.style) return false
            if (backgroundStyle != item.backgroundStyle) return false
            if (alignment != item.alignment) return false
            if (selectionColor != item.selectionColor) return false
            true
        }
    }

    override fun hashCode(): Int {
        // Example: text "a" (97) with all four optional fields null gives 97 * 31^4 = 97 * 923,521
        // = 89,581,537.
        var result = text.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + (backgroundStyle?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (selectionColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionText(text=$text, style=$style, backgroundStyle=$backgroundStyle, alignment=$alignment, selectionColor=$selectionColor)"
    }

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionText> = object : Serializer.Creator<WebActionText>() {
            override fun createFromSerializer(s: Serializer): WebActionText {
                return WebActionText(
                    text = s.readString()!!,
                    style = s.readString(),
                    backgroundStyle = s.readString(),
                    alignment = s.readString(),
                    selectionColor = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionText?> {
                return arrayOfNulls(i)
            }
        }
    }
}
