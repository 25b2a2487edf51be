package com.vk.superapp.api.dto.story

import com.vk.core.serialize.Serializer
import com.vk.superapp.api.dto.story.actions.StickerAction

/**
 * A model representing the clickable zone of a sticker.
 *
 * @param actionType clickable field type
 * @param action describes related actions for clickable area
 * @param clickableArea clickable area
 *
 */
data class WebClickableZone(
    val actionType: String,
    val action: StickerAction,
    val clickableArea: List<WebClickablePoint>?
) : Serializer.StreamParcelableAdapter() {

    /**
     * Keep this order in step with createFromSerializer: actionType, action, then the
     * clickableArea list.
     */
    override fun serializeTo(s: Serializer) {
        with(s) {
            writeString(actionType)
            writeStreamParcelable(action)
            writeStreamParcelableList(clickableArea)
        }
    }

    companion object CREATOR : Serializer.Coser<WebClickableZone>() {

        override fun newArray(size: Int) = arrayOfNulls<WebClickableZone>(size)

        /**
         * A null actionType in the stream throws here. The action entry must deserialize to a
         * StickerAction, or the cast fails.
         */
        override fun createFromSerializer(s: Serializer): WebClickableZone {
            return WebClickableZone(
                actionType = s.readString()!!,
                action = s.readStreamParcelable(StickerAction::class.java.classLoader) as StickerAction,
                clickableArea = s.readStreamParcelableArrayList(WebClickablePoint::class.java.classLoader!!)
            )
        }
    }
}
