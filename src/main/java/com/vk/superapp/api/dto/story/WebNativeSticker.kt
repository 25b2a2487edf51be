package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.actions.StickerAction

/**
 * A model containing native sticker info
 *
 * @param actionType description for sticker action
 * @param action sticker action's params
 * @param transform sticker position
 * @param canDelete whether the sticker can be deleted
 *
 */
data class WebNativeSticker(
    val actionType: String,
    val action: StickerAction,
    val transform: WebTransform,
    val canDelete: Boolean,
) : WebSticker(transform) {

    /**
     * Keep these four fields in the order createFromSerializer reads them. canDelete goes out as
     * one byte, 1 for true and 0 for false, and comes back through readBoolean.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(actionType)
            writeStreamParcelable(action)
            writeStreamParcelable(transform)
            writeByte(if (canDelete) 1.toByte() else 0)
        }
    }

    companion object CREATOR : Serializer.Coser<WebNativeSticker>() {

        override fun newArray(size: Int) = arrayOfNulls<WebNativeSticker>(size)

        /**
         * A null actionType throws, and action and transform are cast, so a mismatched stream
         * fails here.
         */
        override fun createFromSerializer(s: Serializer): WebNativeSticker {
            return WebNativeSticker(
                actionType = s.readString()!!,
                action = s.readStreamParcelable(StickerAction::class.java.classLoader) as StickerAction,
                transform = s.readStreamParcelable(WebTransform::class.java.classLoader) as WebTransform,
                canDelete = s.readBoolean()
            )
        }
    }
}
