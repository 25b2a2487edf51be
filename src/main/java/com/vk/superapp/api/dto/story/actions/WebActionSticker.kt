/*
 * Stores a sticker id and an integer style as a sticker action. serialize writes the two ints, and
 * CREATOR reads them back in the same order: id first, then style.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionSticker(
    /**
     * Sticker id.
     */
    public val stickerId: Int,
    /**
     * Sticker style.
     */
    public val stickerStyle: Int,
) : StickerAction() {

    override fun serialize(s: Serializer) {
        s.writeInt(stickerId)
        s.writeInt(stickerStyle)
    }

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionSticker> = object : Serializer.Creator<WebActionSticker>() {
            override fun createFromSerializer(s: Serializer): WebActionSticker {
                // Both values are plain ints, so only the read order ties each one to its field.
                // Swapping it would silently exchange id and style.
                return WebActionSticker(
                    stickerId = s.readInt(),
                    stickerStyle = s.readInt(),
                )
            }

            override fun newArray(i: Int): Array<WebActionSticker?> {
                return arrayOfNulls(i)
            }
        }
    }
}
