/*
 * Supplies a ViewPager with one page per entry in items, building a photo or video holder for each
 * state and attaching its root view to the container. The holder object itself serves as the page
 * key, so isViewFromObject, getItemPosition and destroyItem all cast it back to MediaViewHolder.
 * Setting items or currentSelectedPage calls notifyDataSetChanged, which makes the pager call
 * getItemPosition for each live holder; that call pushes the current state and selected page into
 * the holder instead of recreating the page. Callbacks, preferences and the exchanger given to the
 * constructor are handed to each new holder.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.viewpager.widget.PagerAdapter
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media.MediaViewHolder
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media.PhotoViewHolder
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media.VideoViewHolder
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.ZoomablePlayerView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout

class ReviewsMediaPagerAdapter(
    val isShowReview: Boolean,
    val onImageScaled: (Boolean) -> Unit,
    val onSwipeClose: () -> Unit,
    val dmPreferences: AppPreferences,
    private val onSwitchNextVideo: (Boolean) -> Unit,
    private val onChangeVideoDisplayingVariantRequest:(ReviewsMediaFragment.WaysToSwitchVideoDisplayVariants) -> Unit,

        private val onActualVideoPlayerViews: (ZoomablePlayerView, ImageView, ConstraintLayout, ReviewMediaLayout) -> Unit,
    private val designVersion: MediaViewHolder.Design,
    private val updateLifecycleObserver: (DefaultLifecycleObserver) -> Unit,
    private val exchanger: Exchanger
) : PagerAdapter() {

    /**
     * Each page's data; the subtype decides which holder instantiateItem builds, and a null item
     * is passed on to the holder as it is.
     */
    sealed interface MediaState {
        val requestState: RequestState
        val onReviewClick: ((Long) -> Unit)?

        data class PhotoState(
            override val requestState: RequestState = RequestState.Idle,
            override val onReviewClick: ((Long) -> Unit)? = null,
            val item: ReviewPhoto? = null
        ) : MediaState

        data class VideoState(
            override val requestState: RequestState = RequestState.Idle,
            override val onReviewClick: ((Long) -> Unit)? = null,
            val item: ReviewVideo? = null
        ) : MediaState
    }

    /**
     * Changing the selected page makes every live holder refresh through getItemPosition, so each
     * one learns which page is now selected.
     */
    var currentSelectedPage: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var items: List<MediaState> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Lets the holder release its resources before its root view leaves the container; obj must be
     * the MediaViewHolder returned by instantiateItem, or the cast throws.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val mediaState = (obj as MediaViewHolder)
        mediaState.onDestroyItem()
        container.removeView((obj as MediaViewHolder).root)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        val holder = obj as MediaViewHolder
        // getOrNull skips the update for a holder whose position lies past the end of the current
        // list, for example position 4 after items shrink to three entries.
        items.getOrNull(holder.position)?.let {
            holder.updateState(
                state = it,
                currentPosition = (obj as MediaViewHolder).position,
                selectedItemPosition = currentSelectedPage
            )
        }
        // The holder's state is refreshed in place, so the page is kept
        return PagerAdapter.POSITION_UNCHANGED
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mediaViewHolder = when (val item = items[position]) {
            is MediaState.PhotoState -> {
                PhotoViewHolder(isShowReview, onImageScaled, onSwipeClose, designVersion, position, container)
            }
            is MediaState.VideoState -> {
                // hasVideoItemInNextPage is true whenever any page follows, whether that page is a
                // photo or a video: position 2 in a list of four gives true, position 3 gives
                // false.
                VideoViewHolder(
                    isShowReview = isShowReview,
                    designVersion = designVersion,
                    onSwipeClose = onSwipeClose,
                    hasVideoItemInNextPage = position.plus(1) < items.size,
                    onSwitchNextVideo = onSwitchNextVideo,
                    onChangeVideoDisplayingVariantRequest = onChangeVideoDisplayingVariantRequest,
                    updateLifecycleObserver = updateLifecycleObserver,
                    onActualVideoPlayerViews = onActualVideoPlayerViews,
                    dmPreferences = dmPreferences,
                    viewPagerContainer = container,
                    exchanger = exchanger,
                    position = position
                )
            }
        }

        // New holders get the same state update as refreshed ones, so a fresh page starts with the
        // current request state and selection.
        mediaViewHolder.updateState(
            state = items[position],
            currentPosition = position,
            selectedItemPosition = currentSelectedPage
        )

        // The returned holder is the key the pager later hands to isViewFromObject and
        // destroyItem.
        container.addView(mediaViewHolder.root)
        return mediaViewHolder
    }

    /**
     * Reference identity ties each child view of the pager to the holder that created it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === (obj as MediaViewHolder).root
    }
}
