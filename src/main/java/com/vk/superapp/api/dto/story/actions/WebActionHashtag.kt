/*
 * Carries a hashtag with an optional style string as a sticker action. serialize writes hashtag
 * and then style, and CREATOR reads them back in that order. Objects that are equal share both
 * fields and so share a hashCode.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionHashtag(
    /**
     * Hashtag.
     */
    public val hashtag: String,
    public val style: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeString(hashtag)
        s.writeString(style)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionHashtag ?: return false
            if (hashtag != item.hashtag) return false
            if (style != item.style) return false
            true
        }
    }

    override fun hashCode(): Int {
        var result = hashtag.hashCode()
        // Example: hashtag "a" (hash 97) with style null gives 31 * 97 + 0 = 3007.
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WebActionHashtag(hashtag=$hashtag, style=$style)"

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionHashtag> = object : Serializer.Creator<WebActionHashtag>() {
            override fun createFromSerializer(s: Serializer): WebActionHashtag {
                return WebActionHashtag(
                    hashtag = s.readString()!!,
                    style = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionHashtag?> {
                return arrayOfNulls(i)
            }
        }
    }
}
