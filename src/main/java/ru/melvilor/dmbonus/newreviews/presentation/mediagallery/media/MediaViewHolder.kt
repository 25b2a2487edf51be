/*
 * Abstract page holder for the media gallery pager. Subclasses supply the ReviewMediaLayout root,
 * redraw from a MediaState given their own and the current page position, and react when
 * onDestroyItem is called.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media

import android.view.ViewGroup
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaPagerAdapter
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout

abstract class MediaViewHolder(
    val position: Int,
    private val containerView: ViewGroup,
) {

    sealed interface Design {
        object Version1 : Design
        object Version2 : Design
    }

    /**
     * Defaults to the constructor's container; subclasses may override it.
     */
    open val container: ViewGroup get() = containerView

    abstract val root: ReviewMediaLayout

    abstract fun updateState(
        state: ReviewsMediaPagerAdapter.MediaState,
        viewHolderPosition: Int,
        currentPosition: Int
    )

    abstract fun onDestroyItem()
}
