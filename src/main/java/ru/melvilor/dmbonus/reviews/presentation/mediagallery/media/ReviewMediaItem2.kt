package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import androidx.viewpager.widget.ViewPager
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaPagerAdapter
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout

/**
 * Base for one gallery page. Subclasses supply the layout, bind it from a page state, and cancel
 * their image load. position is fixed at construction.
 */
abstract class ReviewMediaItem2(
    val position: Int,
    container: ViewPager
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

    abstract fun bind2(state: MediaPagerAdapter.MediaItemState, imageWidth: Int, imageHeight: Int)

    abstract fun cancelImageLoad()
}
