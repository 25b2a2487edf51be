package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer

/**
 * A model representing the point that describes a clickable area of a sticker.
 *
 * @param x horizontal position
 * @param y vertical position
 *
 */
data class WebClickablePoint(
    val x: Int,
    val y: Int
) : Serializer.StreamParcelableAdapter() {

    /**
     * Writes x, then y. createFromSerializer reads them back in this same order, so swapping
     * either side transposes every point.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeInt(x)
            writeInt(y)
        }
    }

    companion object CREATOR : Serializer.Coser<WebClickablePoint>() {

        override fun newArray(size: Int) = arrayOfNulls<WebClickablePoint>(size)

        override fun createFromSerializer(s: Serializer): WebClickablePoint {
            return WebClickablePoint(
                x = s.readInt(),
                y = s.readInt()
            )
        }
    }
}
