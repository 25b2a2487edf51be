/*
 * Snapshot for the gallery: the media list, one thumbnail state per media in the same order, and
 * the index to show.
 */
package ru.melvilor.dmbonus.gallerypage.container

import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.gallerypage.ui.thumbs.ThumbItem

data class GalleryPageState(
    val medias: List<MediaWrap>,
    val recyclerState: ArrayList<ThumbItem.State>,
    val selectedPosition: Int,
)
