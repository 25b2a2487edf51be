/*
 * MediaBlocksPager serves only as a namespace for MediaBlocksState, an immutable bundle of media
 * items, settings and callbacks.
 */
package ru.melvilor.dmbonus.ui.mediablocks

import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.uikit.ImageRound

class MediaBlocksPager {

    /**
     * The video callbacks and imageRound default to null, so callers without video support can
     * leave them out.
     */
    data class MediaBlocksState(
        val mediaBlocks: List<MediaWrap>,
        val enableScroll: Boolean = true,
        val pictureClicked: (String) -> Unit,
        val videoClicked: ((Video) -> Unit)? = null,
        val isVideoEnabled: Boolean,
        val getVideoCurrentSecond: ((Video) -> Float)? = null,
        val onChangeVideoCurrentSecond: ((Video, Float) -> Unit)? = null,
        val imageRound: ImageRound.Radius? = null
    )
}
