/*
 * Represents a place sticker action with an id, an optional category id, a title and an optional
 * style. serialize writes placeId, title, categoryId and style, which differs from the constructor
 * order. CREATOR uses named arguments to read in that stream order. equals and hashCode cover all
 * four fields.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionPlace(
    /**
     * Place ID.
     */
    public val placeId: Int,
    /**
     * Category ID.
     */
    public val categoryId: Int?,
    /**
     * Title place.
     */
    public val title: String,
    public val style: String?,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeInt(placeId)
        // The stream order here, title before categoryId, is the contract with
        // createFromSerializer. Reordering one side without the other shifts every later field.
        s.writeString(title)
        s.writeNullableInt(categoryId)
        s.writeString(style)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            val item = other as? WebActionPlace ?: return false
            if (placeId != item.placeId) return false
            if (title != item.title) return false
            if (categoryId != item.categoryId) return false
            if (style != item.style) return false
            true
        }
    }

    override fun hashCode(): Int {
        // Example: placeId 1, title "a" (97), categoryId null and style null give ((31 * 1 + 97) *
        // 31 + 0) * 31 + 0 = 123,008.
        var result = placeId
        result = 31 * result + title.hashCode()
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebActionPlace(placeId=$placeId, title=$title, categoryId=$categoryId, style=$style)"
    }

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionPlace> = object : Serializer.Creator<WebActionPlace>() {
            override fun createFromSerializer(s: Serializer): WebActionPlace {
                return WebActionPlace(
                    placeId = s.readInt(),
                    title = s.readString()!!,
                    categoryId = s.readNullableInt(),
                    style = s.readString(),
                )
            }

            override fun newArray(i: Int): Array<WebActionPlace?> {
                return arrayOfNulls(i)
            }
        }
    }
}
