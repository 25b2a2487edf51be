/*
 * Streams a renderable story sticker through the project's Serializer and passes its transform to
 * the WebSticker base. createFromSerializer must read the fields in the exact order serializeTo
 * writes them: contentType, url, blob, transform, zones, the two nullable sizes, then canDelete.
 */
package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

/**
 * A model containing renderable sticker info
 *
 * @param transform sticker position
 * @param clickableZones clickable zone of a sticker
 * @param canDelete whether the sticker can be deleted
 *
 */
data class WebRenderableSticker(
    val contentType: String,
    val url: String?,
    val blob: String?,
    val transform: WebTransform,
    val clickableZones: List<WebClickableZone>?,
    val originalWidth: Int?,
    val originalHeight: Int?,
    val canDelete: Boolean
) : WebSticker(transform) {

    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(contentType)
            writeString(url)
            writeString(blob)
            writeStreamParcelable(transform)
            writeStreamParcelableList(clickableZones)
            writeNullableInt(originalWidth)
            writeNullableInt(originalHeight)
            // canDelete goes out as a single byte, 1 or 0, which readBoolean takes back on the
            // read side.
            writeByte(if (canDelete) 1.toByte() else 0)
        }
    }

    companion object CREATOR : Serializer.Coser<WebRenderableSticker>() {

        override fun newArray(size: Int) = arrayOfNulls<WebRenderableSticker>(size)

        override fun createFromSerializer(s: Serializer): WebRenderableSticker {
            // contentType is required, so a null string read for it throws through !!. An empty
            // zone list is turned into null. A sticker written with an empty clickableZones list
            // therefore reads back with null and no longer equals the original.
            return WebRenderableSticker(
                contentType = s.readString()!!,
                url = s.readString(),
                blob = s.readString(),
                transform = s.readStreamParcelable(WebTransform::class.java.classLoader) as WebTransform,
                clickableZones = s.readStreamParcelableArrayList(WebClickableZone::class.java.classLoader!!).takeIf { it.isNullOrEmpty().not() },
                originalWidth = s.readNullableInt(),
                originalHeight = s.readNullableInt(),
                canDelete = s.readBoolean()
            )
        }
    }
}
