/*
 * Supplies ViewPager pages for a review media gallery, building a photo or video page object for
 * each MediaItemState in items. Each page object owns a layout that is added to the container when
 * created and removed when destroyed, and the object itself is the page key. Callers replace items
 * and selectedIndex, then notify the pager, and getItemPosition rebinds live pages in place.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.ImageScaledHandler
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.MediaLifecycleObserverUpdater
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.SwipeCloseHandler
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.SwitchToNextItemHandler
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.VideoDisplayVariantHandler
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.VideoPlayerViewsSetter
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewImageItem
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewMediaItem2
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class MediaPagerAdapter(
	private val autoPlay: Boolean,
	private val onImageScaled: ImageScaledHandler,
	private val onSwipeClose: SwipeCloseHandler,
	private val dmPreferences: AppPreferences,
	private val onSwitchNextVideo: SwitchToNextItemHandler,
	private val onChangeVideoDisplayingVariantRequest: VideoDisplayVariantHandler,
	private val onActualVideoPlayerViews: VideoPlayerViewsSetter,
	private val designVersion: ReviewMediaItem2.DesignVersion,
	private val updateLifecycleObserver: MediaLifecycleObserverUpdater,
	private val exchanger: DataMediator,
) : PagerAdapter() {

	/**
	 * Read by getCount and every bind; a replaced list takes effect only once the pager is
	 * notified of a data change.
	 */
	var items: List<MediaItemState> = listOf()
	/**
	 * Passed to each bind alongside the page's own position.
	 */
	var selectedIndex: Int = 0

	/**
	 * Either variant may hold a null item and defaults to RequestState.Idle.
	 */
	sealed interface MediaItemState {
		val requestState: RequestState

		data class PhotoState(
			override val requestState: RequestState = RequestState.Idle,
			val onReviewClick: ((Long) -> Unit)? = null,
			val item: ReviewPhoto? = null
		) : MediaItemState

		data class VideoState(
			override val requestState: RequestState = RequestState.Idle,
			val onReviewClick: ((Long) -> Unit)? = null,
			val item: ReviewVideo? = null
		) : MediaItemState
	}

	override fun getCount() = items.size

	/**
	 * Compares the view with the layout of the object returned by instantiateItem; any other page
	 * type throws on the cast.
	 */
	override fun isViewFromObject(view: View, page: Any) = view == (page as ReviewMediaItem2).layout

	override fun instantiateItem(pagerContainer: ViewGroup, position: Int): Any {
		val state = items[position]
		// Photo pages take swipe enabling from autoPlay; video pages get hasNext, which is false
		// only at the last index, e.g. position 2 of 3 items.
		val itemView: ReviewMediaItem2 = when (state) {
			is MediaItemState.PhotoState -> ReviewImageItem(
				swipeEnabled = autoPlay,
				onImageScaled = onImageScaled,
				onSwipeClose = onSwipeClose,
				designVersion = designVersion,
				position = position,
				container = pagerContainer
			)
			is MediaItemState.VideoState -> ReviewVideoMedia(
				autoPlay = autoPlay,
				designVersion = designVersion,
				onSwipeClose = onSwipeClose,
				hasNext = position + 1 < items.size,
				onSwitchToNextItem = onSwitchNextVideo,
				onChangeVideoDisplayingVariantRequest = onChangeVideoDisplayingVariantRequest,
				updateLifecycleObserver = updateLifecycleObserver,
				dmPreferences = dmPreferences,
				pager = pagerContainer,
				onActualVideoPlayerViews = onActualVideoPlayerViews,
				exchanger = exchanger,
				position = position
			)
		}
		// Binding happens before the layout is attached to the container.
		itemView.bind(items[position], position, selectedIndex)
		pagerContainer.addView(itemView.layout)
		return itemView
	}

	override fun destroyItem(pagerContainer: ViewGroup, position: Int, page: Any) {
		val holder = page as ReviewMediaItem2
		// Stops any pending image load before the layout is removed.
		holder.cancelImageLoad()
		pagerContainer.removeView(holder.layout)
	}

	override fun getItemPosition(page: Any): Int {
		// Rebinds the page with the current state of its position
		return page.let { holder ->
			holder as ReviewMediaItem2
			// A null or POSITION_NONE position becomes POSITION_NONE, a negative index, so
			// getOrNull gives null and nothing is rebound; otherwise the holder is rebound with
			// fresh state and selectedIndex.
			items.getOrNull(holder.position?.takeIf { it != PagerAdapter.POSITION_NONE } ?: POSITION_NONE)?.let {itemState ->
				holder.bind(itemState, holder.position!!, selectedIndex)
			}
			// Reporting unchanged keeps existing page objects, so a notify never destroys or
			// recreates pages.
			POSITION_UNCHANGED
		}
	}
}
