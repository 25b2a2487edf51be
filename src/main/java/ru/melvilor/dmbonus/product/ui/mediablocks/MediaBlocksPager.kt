/*
 * Bundles the media items, scroll and video flags, and the click and playback-second callbacks
 * that the media block UI reads, as one immutable value.
 */
package ru.melvilor.dmbonus.product.ui.mediablocks

import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.model.product.MediaWrap

class MediaBlocksPager {
    /**
     * Only enableScroll has a default, true, so every caller must supply the list, the video flag
     * and all four callbacks.
     */
    data class MediaBlocksState(
        val mediaBlocks: List<MediaWrap>,
        val enableScroll: Boolean = true,
        val pictureClicked: (PictureResponse) -> Unit,
        val videoClicked: (Video) -> Unit,
        val isVideoEnabled: Boolean,
        val getVideoCurrentSecond: (Video) -> Float,
        val onChangeVideoCurrentSecond: (Video, Float) -> Unit,
    )
}
