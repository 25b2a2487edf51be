/*
 * Shows review media in a pager and switches the selected video between usual and fullscreen
 * display. Items from viewModel.mediaItems fill MediaPagerAdapter. Page selection writes
 * selectedIndex back and reports it to the view model, while the counter flow drives the "position
 * of total" text. Pages reach the fragment through the small nested handler classes, which read
 * and write its private fields. VideoPlayerViewsSetter hands over the selected video's views;
 * until it runs, setDisplayVariant skips those views. Every variant change goes through
 * onDisplayVariantRequest, then setDisplayVariant, which also publishes the variant on the
 * exchanger for the video page.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.setMarginBottom
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.ZoomablePlayerView
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.ui.switchFullscreenMode
import ru.melvilor.dmbonus.zoo.R

/**
 * The review media viewer: the photos and videos of a product's reviews (ARG_MEDIA_LIST through the
 * exchanger, then further pages from MediaGalleryViewModel) in a pager, each page with its review
 * beneath, and a "position of total" counter. A video can go fullscreen by its button and then
 * follows the device's rotation.
 */
class ReviewsMediaFragment : MediaGalleryBaseFragment() {

    override val screenName get() = Analytics.ScreenName.ReviewsPhotoFragment

    override val defaultBackgroundColor: Int? = R.color.baselight5

    override val layoutRes: Int? = R.layout.fragment_reviews_photo

    override val viewModel: MediaGalleryViewModel by viewModels()

    @Inject
    lateinit var exchanger: DataMediator

    @Inject
    lateinit var dmPreferences: AppPreferences

    /**
     * Internal so the nested handlers can reach it. It is null before onViewCreated and after
     * onDestroyView, so every use is null-safe.
     */
    internal var pager: ReviewMediaViewPager? = null
    private var counterView: TextView? = null
    private var closeView: ImageView? = null
    /**
     * Written by ImageScaledHandler and read by updateCounter. While true, the counter stays
     * hidden even when a count arrives.
     */
    private var isImageScaled = false

    private var displayVariant = DisplayVariant.VERTICAL_USUAL
    /**
     * The last orientation asked for by DeviceOrientationListener. LOCKED matches none of the
     * values the listener produces. Resetting it to LOCKED on a page change therefore makes the
     * next reading count as a change.
     */
    private var rotation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
    /**
     * At most one observer is registered on the fragment's lifecycle at a time, and this field
     * holds it so it can be swapped or removed.
     */
    private var mediaLifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * These four views belong to the currently selected video page. They stay null until
     * VideoPlayerViewsSetter runs and are cleared in onDestroyView.
     */
    private var playerView: ZoomablePlayerView? = null
    private var fullscreenButton: ImageView? = null
    private var reviewView: ConstraintLayout? = null
    private var videoRoot: ReviewMediaLayout? = null

    /**
     * Created on first use. It is enabled only when the fullscreen button leaves the usual
     * display. It is disabled when returning to that display and in onDestroy.
     */
    private val orientationListener by lazy(MediaGalleryFragmentFactory(this))

    /**
     * Enabled while a video is fullscreen: back then returns to the usual display.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // This runs only while setDisplayVariant keeps the callback enabled, that is, in a
            // fullscreen variant. BACK_GESTURE there falls to the last branch of
            // onDisplayVariantRequest and restores the usual display.
            onDisplayVariantRequest(SwitchWay.BACK_GESTURE)
        }
    }

    /**
     * VERTICAL_USUAL is the only variant that is not fullscreen; each check in this class compares
     * against it.
     */
    enum class DisplayVariant { VERTICAL_USUAL, VERTICAL_FULLSCREEN, HORIZONTAL_FULLSCREEN }

    enum class SwitchWay { MOBILE_ROTATION, FULLSCREEN_BUTTON, BACK_GESTURE }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered against the fragment's own lifecycle, so the dispatcher drops
        // it when the fragment is destroyed. It starts disabled.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the adapter below reads viewModel.showReview and
        // viewModel.designVersion.
        viewModel.start(requireArguments(), savedInstanceState)

        val pager = view.findViewById<ReviewMediaViewPager>(R.id.fragment_reviews_photo_pager)
        this.pager = pager
        counterView = view.findViewById(R.id.fragment_reviews_photo_counter)
        closeView = view.findViewById<ImageView>(R.id.fragment_reviews_photo_close).apply {
            setOnClickListener(MediaGalleryBackClickListener(this@ReviewsMediaFragment))
        }

        // Each callback is a handler object holding this fragment, so pages call back into it
        // without keeping views of their own.
        val adapter = MediaPagerAdapter(
            autoPlay = viewModel.showReview,
            onImageScaled = ImageScaledHandler(this),
            onSwipeClose = SwipeCloseHandler(this),
            dmPreferences = dmPreferences,
            onSwitchNextVideo = SwitchToNextItemHandler(this),
            onChangeVideoDisplayingVariantRequest = VideoDisplayVariantHandler(this),
            onActualVideoPlayerViews = VideoPlayerViewsSetter(this),
            designVersion = viewModel.designVersion,
            updateLifecycleObserver = MediaLifecycleObserverUpdater(this),
            exchanger = exchanger
        )
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Dropping rotation back to LOCKED means the first sensor reading on the new page
                // triggers a fresh onDisplayVariantRequest.
                rotation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                viewModel.onPageSelected(position)
            }
        })

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission replaces the whole list and jumps to viewModel.currentPosition
                // without animation. For example, when a further page of items arrives while index
                // 4 is shown, the pager stays on 4.
                viewModel.mediaItems.collect {
                    adapter.items = it
                    adapter.selectedIndex = viewModel.currentPosition
                    adapter.notifyDataSetChanged()
                    pager.setCurrentItem(viewModel.currentPosition, false)
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.counter.collect(::updateCounter) }
        }
    }

    override fun onDestroyView() {
        // The observer sits on the fragment's lifecycle, not the view's, so it has to be removed
        // by hand here. Otherwise a page of the destroyed view would still get onStart and onStop.
        mediaLifecycleObserver?.let { lifecycle.removeObserver(it) }
        mediaLifecycleObserver = null
        pager = null
        counterView = null
        closeView = null
        playerView = null
        fullscreenButton = null
        reviewView = null
        videoRoot = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        orientationListener.disable()
        // If the screen is destroyed while in fullscreen, this brings the window out of fullscreen
        // mode and back to portrait.
        if (displayVariant != DisplayVariant.VERTICAL_USUAL) {
            activity?.window?.switchFullscreenMode(false)
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onDestroy()
    }

    private fun updateCounter(state: MediaGalleryViewModel.CounterUIState?) {
        // With no view there is nothing to update; this can happen when the counter flow or
        // ImageScaledHandler fires outside the view's lifetime.
        val counter = counterView ?: return
        // A zoomed image, or no count yet, hides the counter.
        if (isImageScaled || state == null) {
            counter.visibility = View.GONE
        } else {
            // For example, position 3 and total 12 are formatted by the string resource into the
            // counter text.
            counter.text = getString(R.string.reviews_photo_photo_counter, state.position, state.total)
            counter.visibility = View.VISIBLE
        }
    }

    /**
     * Usual display: only the fullscreen button leaves it. Fullscreen: the button or back returns to
     * it, rotation picks vertical or horizontal fullscreen.
     */
    internal fun onDisplayVariantRequest(way: SwitchWay) {
        // Without an attached activity the request is dropped and the variant stays unchanged.
        val activity = activity ?: return
        // In the usual display, MOBILE_ROTATION and BACK_GESTURE are ignored; only the button
        // enters fullscreen.
        if (displayVariant == DisplayVariant.VERTICAL_USUAL) {
            if (way == SwitchWay.FULLSCREEN_BUTTON) {
                orientationListener.enable()
                // Fullscreen always begins vertical; later readings from the orientation listener
                // may turn it horizontal.
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                setDisplayVariant(DisplayVariant.VERTICAL_FULLSCREEN)
            }
        } else if (way == SwitchWay.MOBILE_ROTATION) {
            // For example, a rotation of LANDSCAPE gives HORIZONTAL_FULLSCREEN in landscape.
            // PORTRAIT, or LOCKED after a page change, gives VERTICAL_FULLSCREEN in portrait.
            when (rotation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                    // The exact landscape or reverse-landscape value is passed on, so the screen
                    // follows the side the device was turned to.
                    activity.requestedOrientation = rotation
                    setDisplayVariant(DisplayVariant.HORIZONTAL_FULLSCREEN)
                }
                else -> {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    setDisplayVariant(DisplayVariant.VERTICAL_FULLSCREEN)
                }
            }
        } else {
            // In fullscreen, either the button or back leaves it. The listener is switched off so
            // that rotation no longer changes the variant.
            orientationListener.disable()
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            setDisplayVariant(DisplayVariant.VERTICAL_USUAL)
        }
    }

    /**
     * This stores the variant, then reshapes the screen's and the selected video's views. It
     * publishes the variant last under "VIDEO_DISPLAY_VARIANT", which the video page observes.
     */
    private fun setDisplayVariant(variant: DisplayVariant) {
        displayVariant = variant
        val fullscreen = variant != DisplayVariant.VERTICAL_USUAL
        backCallback.isEnabled = fullscreen
        // In fullscreen, swiping is disabled so the pager cannot leave the video.
        pager?.setDisableSwipe(fullscreen)
        fullscreenButton?.setImageResource(
            if (fullscreen) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_resize_minimize else ru.melvilor.dmbonus.uikit.R.drawable.ic_24_resize_expand
        )
        playerView?.setMarginBottom(if (fullscreen) 0 else PLAYER_MARGIN_BOTTOM)
        // The review is hidden in fullscreen, and also in the usual display whenever the view
        // model's showReview is false.
        reviewView?.visibility = if (fullscreen || !viewModel.showReview) View.GONE else View.VISIBLE
        videoRoot?.isCanInterceptTouch = !fullscreen
        activity?.window?.switchFullscreenMode(fullscreen)
        counterView?.visibility = if (fullscreen) View.GONE else View.VISIBLE
        closeView?.visibility = if (fullscreen) View.GONE else View.VISIBLE
        exchanger.setValueForKey(variant, "VIDEO_DISPLAY_VARIANT")
    }

    class ImageScaledHandler(private val fragment: ReviewsMediaFragment) : (Boolean) -> Unit {
        /**
         * A zoomed image keeps the pager from swiping and hides the counter.
         */
        override fun invoke(scaled: Boolean) {
            fragment.isImageScaled = scaled
            fragment.pager?.setDisableSwipe(scaled)
            // This re-runs the counter logic with the flow's current value, so zooming out shows
            // the count again without waiting for a new emission.
            fragment.updateCounter(fragment.viewModel.counter.value)
        }
    }

    class SwipeCloseHandler(private val fragment: ReviewsMediaFragment) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.navigator.pop()
        }
    }

    class SwitchToNextItemHandler(private val fragment: ReviewsMediaFragment) : (Boolean) -> Unit {
        override fun invoke(next: Boolean) {
            val pager = fragment.pager ?: return
            // The pager moves forward only when next is true. The video page passes false when it
            // has no following item.
            if (next) pager.currentItem = pager.currentItem + 1
        }
    }

    class VideoDisplayVariantHandler(private val fragment: ReviewsMediaFragment) : (SwitchWay) -> Unit {
        override fun invoke(way: SwitchWay) = fragment.onDisplayVariantRequest(way)
    }

    /**
     * Keeps the views of the selected video page, which the display variant changes.
     */
    class VideoPlayerViewsSetter(private val fragment: ReviewsMediaFragment) :
        (ZoomablePlayerView, ImageView, ConstraintLayout, ReviewMediaLayout) -> Unit {
        override fun invoke(player: ZoomablePlayerView, fullscreen: ImageView, review: ConstraintLayout, root: ReviewMediaLayout) {
            fragment.playerView = player
            fragment.fullscreenButton = fullscreen
            fragment.reviewView = review
            fragment.videoRoot = root
        }
    }

    /**
     * One media page at a time follows the screen's lifecycle (the playing video).
     */
    class MediaLifecycleObserverUpdater(private val fragment: ReviewsMediaFragment) : (DefaultLifecycleObserver) -> Unit {
        override fun invoke(observer: DefaultLifecycleObserver) {
            // Replacing the previous observer keeps one page at most following the lifecycle. For
            // example, selecting a new video page unregisters the old page first.
            fragment.mediaLifecycleObserver?.let { fragment.lifecycle.removeObserver(it) }
            fragment.mediaLifecycleObserver = observer
            fragment.lifecycle.addObserver(observer)
        }
    }

    /**
     * In fullscreen, turning the device near 90 or 270 degrees asks for horizontal display, holding
     * it upright for vertical.
     */
    class DeviceOrientationListener(private val fragment: ReviewsMediaFragment, activity: Activity) : OrientationEventListener(activity) {
        override fun onOrientationChanged(orientation: Int) {
            // Readings come in degrees. For example, 90 (80 to 100) gives reverse landscape, 270
            // (260 to 280) gives landscape, and 0 to 10 or 350 to 359 gives portrait. Any other
            // value, such as 45, is ignored and leaves the variant as it is.
            val requested = when {
                orientation == OrientationEventListener.ORIENTATION_UNKNOWN -> return
                orientation in 11..349 && orientation in 80..100 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                orientation in 11..349 && orientation in 260..280 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                orientation in 11..349 -> return
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            // Only a change of band triggers a request, so repeated readings within the same band
            // do not switch the variant again.
            if (fragment.rotation != requested) {
                fragment.rotation = requested
                fragment.onDisplayVariantRequest(SwitchWay.MOBILE_ROTATION)
            }
        }
    }

    private companion object {
        /**
         * The bottom margin the player gets back in the usual display; it is 0 in fullscreen.
         */
        const val PLAYER_MARGIN_BOTTOM = 8
    }
}
