package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import android.view.ViewGroup
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaPagerAdapter
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout

/**
 * Base for one gallery page. Subclasses supply the layout, bind it from a page state, and cancel
 * their image load. position is fixed at construction.
 */
abstract class ReviewMediaItem2(
    val position: Int,
    container: ViewGroup
) {
    /**
     * Picks the review card styling in ReviewItemBinder. Only PrimaryDesign shows the dislike
     * button and count.
     */
    sealed interface DesignVersion {
        object PrimaryDesign : DesignVersion
        object BaseDesign : DesignVersion
    }

    abstract val layout: ReviewMediaLayout

    /**
     * Shows the state of the page at position; selectedIndex is the page the pager shows.
     */
    abstract fun bind(state: MediaPagerAdapter.MediaItemState, position: Int, selectedIndex: Int)

    abstract fun cancelImageLoad()
}
