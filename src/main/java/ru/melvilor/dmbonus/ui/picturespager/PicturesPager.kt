/*
 * Defines the state and the view contract for a horizontally paging picture strip, including a
 * scroll position that can be kept between binds.
 */
package ru.melvilor.dmbonus.ui.picturespager

import ru.melvilor.dmbonus.uikit.ViewDimension

class PicturesPager {

    data class PicturesState(
        val pictures: List<String> = emptyList(),
        val scrollPosition: PicturesPager.ScrollPosition?,
        val enableScroll: Boolean = true,
        val newListingEnable: Boolean = false,
        val onPositionChanged: ((Int) -> Unit)? = null,
        val picturesRoundRadius: ViewDimension = ViewDimension.Dp(8),
        /** The goods card's names for [pictures] and [enableScroll]; they win when given. */
        val images: List<String?>? = null,
        val pageScrollEnabled: Boolean? = null,
    )

    interface View {
        fun bindPictures(state: PicturesPager.PicturesState)
    }

    /**
     * The fields are vars because PicturesPagerView writes the first visible position and its
     * pixel offset here on detach. It reads them back on the next bind to restore the scroll.
     */
    data class ScrollPosition(
        var keepPos: Int = 0,
        var keepOffset: Int = 0,
    )

}
