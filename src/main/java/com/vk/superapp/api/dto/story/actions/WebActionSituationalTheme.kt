/*
 * Marks a situational-theme sticker action that carries no data. serialize writes nothing, and
 * CREATOR builds a fresh instance without reading from the stream.
 */
package com.vk.superapp.api.dto.story.actions

import com.vk.core.serialize.Serializer

public class WebActionSituationalTheme : StickerAction() {

    /**
     * Writing nothing keeps the two sides in step, since createFromSerializer consumes no bytes
     * either.
     */
    override fun serialize(s: Serializer) = Unit

    public companion object {
        @JvmField
        public val CREATOR: Serializer.Creator<WebActionSituationalTheme> = object : Serializer.Creator<WebActionSituationalTheme>() {
            override fun createFromSerializer(s: Serializer): WebActionSituationalTheme {
                return WebActionSituationalTheme()
            }

            override fun newArray(i: Int): Array<WebActionSituationalTheme?> {
                return arrayOfNulls(i)
            }
        }
    }
}
