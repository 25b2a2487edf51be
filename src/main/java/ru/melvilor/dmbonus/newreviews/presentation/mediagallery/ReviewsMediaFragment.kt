/*
 * Shows a swipeable gallery of review photos and videos, and manages how the current video is
 * displayed: the usual portrait view with the review panel, fullscreen portrait, or fullscreen
 * landscape. The pager adapter calls back into the fragment about image scaling, swipe-to-close,
 * auto-advance, the views of the active video item and its lifecycle observer. The view model
 * supplies the items, the start position and the counter through flows collected while the view is
 * started. Every display change goes through onChangeVideoDisplayingVariantRequest, which is
 * reached from the adapter, the back callback or the orientation listener; it picks a setter that
 * sets the activity orientation, toggles pager swiping, stores the variant and restyles the UI,
 * and then always reports the variant through the exchanger.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.internal.ads.dn
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.setMarginBottom
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media.MediaViewHolder
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.ZoomablePlayerView
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.ui.setDisplayingSystemBars
import ru.melvilor.dmbonus.ui.switchFullscreenMode

class ReviewsMediaFragment : Hilt_ReviewsMediaFragment() {

    companion object {
        /**
         * Bottom margins passed to setMarginBottom on the active player view: no gap in
         * fullscreen, a small gap in the usual layout.
         */
        private const val PLAYER_VIEW_FULLSCREEN_ON_MARGIN_BOTTOM = 0
        private const val PLAYER_VIEW_FULLSCREEN_OFF_MARGIN_BOTTOM = 8
    }

    @Inject
    lateinit var exchanger: Exchanger

    @Inject
    lateinit var dmPreferences: AppPreferences

    /**
     * True while the adapter reports a zoomed image; it blocks swiping and hides the counter until
     * the zoom ends.
     */
    private var isImageScaled: Boolean = false
    /**
     * The four actual* views belong to the video item the adapter last reported through
     * setActualVideoPlayerViews, and onFullscreenChanged restyles only these.
     */
    private var actualVideoPlayerView: ZoomablePlayerView? = null
    private var actualFullscreenBtn: ImageView? = null
    private var actualReviewView: ConstraintLayout? = null
    private var actualRootVideoHolder: ReviewMediaLayout? = null
    /**
     * Drives both back handling and which transitions onChangeVideoDisplayingVariantRequest
     * allows; it changes only inside the four set*Displaying methods.
     */
    private var currentVideoDisplayVariant: VideoDisplayVariants = VideoDisplayVariants.VERTICAL_USUAL
    /**
     * Last orientation the rotation listener acted on. LOCKED matches none of the three values it
     * stores, so the first qualifying reading always produces a request.
     */
    private var currentOrientationByMobileRotation: Int = ActivityInfo.SCREEN_ORIENTATION_LOCKED

    private var pagerView: ReviewMediaViewPager? = null
    private var counterView: TextView? = null
    private var closeView: ImageView? = null

    private var pagerAdapter: ReviewsMediaPagerAdapter? = null

    private val onBackPressedCallback by lazy {
        // Enabled from creation, so it always takes the back press: in the usual view it hands
        // over to the view model, and in either fullscreen variant it leaves fullscreen instead of
        // closing the screen.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentVideoDisplayVariant == VideoDisplayVariants.VERTICAL_USUAL) {
                    // поведение как будто это обычная реализация обработчика нажатия на кнопку назад (назад или закрытие экрана)
                    viewModel.backFromViewingMedia()
                } else {
                    // поведение как будто пользователь покинул полноэкранный режим (переключился на обычное вертикальное отображение с фоновыми плашками отзыва)
                    onChangeVideoDisplayingVariantRequest(WaysToSwitchVideoDisplayVariants.BACK_GESTURE)
                }
            }
        }
    }
    private val orientationEventListener by lazy {
        // Tracks physical rotation and turns each change of quadrant into a MOBILE_ROTATION
        // request. For example, a reading of 90 stores REVERSE_LANDSCAPE, 270 stores LANDSCAPE and
        // 5 stores PORTRAIT. Repeated readings in the same quadrant are ignored because the stored
        // value already matches.
        object : OrientationEventListener(requireActivity()) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN) return
                // Readings above 10 and below 350 count as turned. Anything else counts as
                // upright, including exactly 10 or 350. Turned readings outside 80..100 and
                // 260..280, such as 45 or 180, change nothing and keep the stored orientation.
                if (orientation < 350 && orientation > 10) {

                    if (orientation in 80..100) { // повернули телефон на 90 градусов
                        if (currentOrientationByMobileRotation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                            currentOrientationByMobileRotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE

                            // пробуем переключиться в полноэкранное горизонтальное отображение
                            onChangeVideoDisplayingVariantRequest(WaysToSwitchVideoDisplayVariants.MOBILE_ROTATION)
                        }
                    }

                    if (orientation in 260..280) { // повернули телефон на 270 градусов
                        if (currentOrientationByMobileRotation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            currentOrientationByMobileRotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                            // пробуем переключиться в полноэкранное горизонтальное отображение
                            onChangeVideoDisplayingVariantRequest(WaysToSwitchVideoDisplayVariants.MOBILE_ROTATION)
                        }
                    }
                } else {
                    // телефон был перевернут в 0 градусов

                    if (currentOrientationByMobileRotation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        currentOrientationByMobileRotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                        // пробуем переключиться в полноэкранное вертикальное отображение
                        onChangeVideoDisplayingVariantRequest(WaysToSwitchVideoDisplayVariants.MOBILE_ROTATION)
                    }
                }
            }
        }
    }

    private val blackColor by lazy {
        ContextCompat.getColor(requireContext(), ru.melvilor.dmbonus.zoo.R.color.basedark1)
    }
    private val whiteColor by lazy {
        ContextCompat.getColor(requireContext(), ru.melvilor.dmbonus.zoo.R.color.baselight5)
    }

    /**
     * Only turns the rotation listener on or off and does not touch the requested orientation. The
     * listener is enabled only when allowed and the API level is above M; in every other case it
     * is disabled.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun allowLandscapeOrientation(allowLandscapeOrientation: Boolean) {
        if (allowLandscapeOrientation && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            orientationEventListener.enable()
        } else {
            orientationEventListener.disable()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_reviews_photo
    }

    override fun getDefaultWindowBackground(): Int {
        return ru.melvilor.dmbonus.zoo.R.color.baselight5
    }

    override fun getScreenName(): Analytics.ScreenName {
        return Analytics.ScreenName.ReviewsPhotoFragment
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback stops intercepting once
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Releases the views and the adapter, detaches the current media observer, stops rotation
     * tracking and puts the activity back into portrait in case it was left in a landscape
     * fullscreen variant.
     */
    override fun onDestroy() {
        super.onDestroy()
        pagerView = null
        counterView = null
        closeView = null
        pagerAdapter = null
        actualVideoPlayerView = null
        mediaLifecycleObserver?.let { lifecycle.removeObserver(it) }
        orientationEventListener.disable()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override val viewModel: ReviewsMediaViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start runs before the adapter is built, because the adapter reads isShowReview and
        // designVersion from the view model.
        viewModel.start(requireArguments(), savedInstanceState)

        pagerView = view.findViewById(R.id.fragment_reviews_photo_pager)
        counterView = view.findViewById(R.id.fragment_reviews_photo_counter)
        closeView = view.findViewById(R.id.fragment_reviews_photo_close)

        // The adapter receives method references, so item views act on this fragment's state:
        // scaling, closing, advancing, display requests, active video views and the media
        // observer.
        val pagerAdapter = ReviewsMediaPagerAdapter(
            showReview = viewModel.isShowReview,
            onImageScaled = ::onImageScaled,
            onSwipeClose = ::onSwipeClose,
            dmPreferences = dmPreferences,
            onSwitchToNextItem = ::onSwitchToNextItem,
            onChangeVideoDisplayingVariantRequest = ::onChangeVideoDisplayingVariantRequest,
            setActualVideoPlayerViews = ::setActualVideoPlayerViews,
            designVersion = viewModel.designVersion,
            updateMediaLifecycleObserver = ::updateMediaLifecycleObserver,
            exchanger = exchanger
        )
        this.pagerAdapter = pagerAdapter
        pagerView?.setAdapter(pagerAdapter)
        pagerView?.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                // A new page resets the stored rotation to LOCKED, so the next tilt is treated as
                // a fresh change even when it matches the previous quadrant.
                override fun onPageSelected(position: Int) {
                    currentOrientationByMobileRotation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    this@ReviewsMediaFragment.pagerAdapter?.setCurrentSelectedPage(position)
                    viewModel.onPageSelected(position)
                }
            }
        )

        // Exhaustive over the two design versions: each one picks its own close-button background.
        val closeBackground = when (viewModel.designVersion) {
            is MediaViewHolder.Design.Version1 -> R.drawable.reviews_photo_close_background
            is MediaViewHolder.Design.Version2 -> ru.melvilor.dmbonus.ui.R.drawable.background_white_circle
        }
        closeView?.setBackgroundResource(closeBackground)
        closeView?.setOnClickListener(::onCloseButtonClicked)

        val itemsState = viewModel.itemsState
        val itemsLifecycleOwner = viewLifecycleOwner
        // repeatOnLifecycle stops collecting below STARTED and starts again afterwards. Each
        // emission replaces the adapter items and then jumps to the view model's mediaPosition, so
        // the position is applied after the items exist.
        itemsLifecycleOwner.lifecycleScope.launch {
            itemsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsState.collect {
                    this@ReviewsMediaFragment.pagerAdapter?.setItems(it)
                    pagerView?.setCurrentItem(viewModel.mediaPosition)
                }
            }
        }

        val counterState = viewModel.counterState
        val counterLifecycleOwner = viewLifecycleOwner
        counterLifecycleOwner.lifecycleScope.launch {
            counterLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                counterState.collect { updateCounterState(it) }
            }
        }
    }

    /**
     * The close button and swipe-to-close both end in the same view model call.
     */
    private fun onCloseButtonClicked(v: View) {
        viewModel.onCloseClick()
    }

    /**
     * While zoomed, swiping is disabled so pan gestures stay with the image. The counter is
     * re-evaluated from the current counter value, so it hides on zoom and returns when the zoom
     * ends.
     */
    private fun onImageScaled(isScaled: Boolean) {
        isImageScaled = isScaled
        pagerView?.setDisableSwipe(isScaled)
        updateCounterState(viewModel.counterState.value)
    }

    private fun onSwipeClose() {
        viewModel.onCloseClick()
    }

    /**
     * Advances by one page when the adapter asks; if the current page is already the last one, the
     * pager decides what happens.
     */
    private fun onSwitchToNextItem(needSwitchToNextItem: Boolean) {
        if (needSwitchToNextItem) {
            pagerView?.let { pagerView ->
                pagerView.setCurrentItem(
                    /* item = */ pagerView.currentItem + 1
                )
            }
        }
    }

    private var mediaLifecycleObserver: DefaultLifecycleObserver? = null
    /**
     * Keeps at most one media observer attached to the fragment lifecycle: the previous one is
     * removed before the new one is added.
     */
    private fun updateMediaLifecycleObserver(lifecycleObserver: DefaultLifecycleObserver) {
        mediaLifecycleObserver?.let { lifecycle.removeObserver(it) }

        mediaLifecycleObserver = lifecycleObserver
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Все варианты режима отображения видео
     */
    enum class VideoDisplayVariants {
        /**
         * Обычное вертикальное отображение:
         *
         * Без полноэкранности
         * c плашкой отзыва
         */
        VERTICAL_USUAL,

        /**
         * Варианты с полноэкранностью
         */
        VERTICAL_FULLSCREEN,
        HORIZONTAL_FULLSCREEN
    }

    /**
     * Возможные пути переключения режима отображения видео:
     * клик по кнопке расширения в видео-плейере
     * разворотом устройства
     * возвратом назад
     */
    enum class WaysToSwitchVideoDisplayVariants {
        MOBILE_ROTATION,
        FULLSCREEN_BUTTON,
        BACK_GESTURE,
        NONE
    }

    /**
     * Обработка запроса на смену варианта отображения видео
     */
    private fun onChangeVideoDisplayingVariantRequest(reason: WaysToSwitchVideoDisplayVariants) {
        when (currentVideoDisplayVariant) {
            VideoDisplayVariants.VERTICAL_USUAL -> {
                /**
                 * ожидаемое развитие событий:
                 * (1) только кнопка switch fullscreen (в UI будет переключение иконки fullscreen на отмену полноэкранного вида)
                 */
                if (reason == WaysToSwitchVideoDisplayVariants.FULLSCREEN_BUTTON) {
                    setFullscreenVerticalDisplaying()
                }
            }
            VideoDisplayVariants.VERTICAL_FULLSCREEN, VideoDisplayVariants.HORIZONTAL_FULLSCREEN -> {
                /**
                 * ожидаемое развитие событий:
                 * (1) клик по кнопке отмены полноэкранного режима
                 * (2) back press
                 * (3) разворот телефона (зависит от текущей ориентации устройства)
                 */
                when (reason) {

                    WaysToSwitchVideoDisplayVariants.MOBILE_ROTATION -> {
                        when (currentOrientationByMobileRotation) {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                                // полноэкранное отображение при вертикальной ориентации
                                setFullscreenVerticalDisplaying()
                            }

                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                                // Обрабатываем полноэкранное отображения при горизонтальной ориетации
                                setHorizontalLandscapeDisplaying()
                            }

                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                                // Обрабатываем полноэкранное отображения при горизонтальной обратной ориентации
                                setHorizontalReverseLandscapeDisplaying()
                            }

                            else -> {
                                setUsualVerticalDisplaying()
                            }
                        }
                    }

                    WaysToSwitchVideoDisplayVariants.BACK_GESTURE, WaysToSwitchVideoDisplayVariants.FULLSCREEN_BUTTON -> {
                        // возвращаем обычную конфигурацию отображения видео
                        setUsualVerticalDisplaying()
                    }

                    WaysToSwitchVideoDisplayVariants.NONE -> {}
                }
            }
        }
        reportAboutVideoDisplayVariant()
    }

    private fun reportAboutVideoDisplayVariant() {
        // Sends the current variant under the VIDEO_DISPLAY_VARIANT key. It runs after the when
        // block, so listeners receive the variant that is in place after the request.
        exchanger.send("VIDEO_DISPLAY_VARIANT", currentVideoDisplayVariant)
    }

    /**
     * Переход в полноэкранное вертикальное отображение с разрешением поворота в горизонтальное
     */
    private fun setFullscreenVerticalDisplaying() {
        // Entering fullscreen is the only place that switches rotation tracking on; the two
        // landscape setters leave it running so the user can turn back.
        allowLandscapeOrientation(true)
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // Each fullscreen setter disables swiping so the user cannot page away from the fullscreen
        // video.
        pagerView?.setDisableSwipe(true)
        currentVideoDisplayVariant = VideoDisplayVariants.VERTICAL_FULLSCREEN
        onFullscreenChanged(true)
    }

    /**
     * Differs from the reverse variant only in the requested orientation. Both store
     * HORIZONTAL_FULLSCREEN, so later requests cannot tell them apart except through the stored
     * rotation value.
     */
    private fun setHorizontalLandscapeDisplaying() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

        pagerView?.setDisableSwipe(true)
        currentVideoDisplayVariant = VideoDisplayVariants.HORIZONTAL_FULLSCREEN
        onFullscreenChanged(true)
    }

    private fun setHorizontalReverseLandscapeDisplaying() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)

        pagerView?.setDisableSwipe(true)
        currentVideoDisplayVariant = VideoDisplayVariants.HORIZONTAL_FULLSCREEN
        onFullscreenChanged(true)
    }

    /**
     * Возврат к обычному вертикальному отображению, поворот в горизонтальное запрещён
     */
    private fun setUsualVerticalDisplaying() {
        // Stops rotation tracking first, so a late sensor reading cannot push the view back into
        // fullscreen after it has returned to portrait.
        allowLandscapeOrientation(false)
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        pagerView?.setDisableSwipe(false)
        // The variant is stored before onFullscreenChanged(false), which reads it to decide
        // whether the review panel is shown.
        currentVideoDisplayVariant = VideoDisplayVariants.VERTICAL_USUAL
        onFullscreenChanged(false)
    }

    /**
     * Called by the adapter for the video item in use. Each call overwrites the previous
     * references, so only the latest item is restyled.
     */
    private fun setActualVideoPlayerViews(playerView: ZoomablePlayerView, fullscreenBtn: ImageView, reviewView: ConstraintLayout, rootView: ReviewMediaLayout) {
        this.actualVideoPlayerView = playerView
        this.actualFullscreenBtn = fullscreenBtn
        this.actualReviewView = reviewView
        this.actualRootVideoHolder = rootView
    }

    /**
     * Переключение UI между полноэкранным и обычным отображением видео
     */
    private fun onFullscreenChanged(needFullscreenUI: Boolean) {
        // Fullscreen gives a black player with no bottom margin, hides the review panel, turns off
        // touch interception in the root holder and hides the system bars, counter and close
        // button. The other branch reverses each of these.
        if (needFullscreenUI) {
            actualFullscreenBtn?.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_resize_minimize)
            actualVideoPlayerView?.let { videoPlayerView ->
                videoPlayerView.setBackgroundColor(blackColor)
                videoPlayerView.setMarginBottom(PLAYER_VIEW_FULLSCREEN_ON_MARGIN_BOTTOM)
            }
            actualReviewView?.visibility = View.GONE
            actualRootVideoHolder?.setCanInterceptTouch(false)
            showOnlyVideoPlayerUI()
        } else {
            actualFullscreenBtn?.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_resize_expand)
            actualVideoPlayerView?.let { videoPlayerView ->
                videoPlayerView.setBackgroundColor(whiteColor)
                videoPlayerView.setMarginBottom(PLAYER_VIEW_FULLSCREEN_OFF_MARGIN_BOTTOM)
            }

            // When this is called from setUsualVerticalDisplaying, the variant is already
            // VERTICAL_USUAL, so the panel ends up visible exactly when isShowReview is true.
            actualReviewView?.visibility = if (!viewModel.isShowReview || currentVideoDisplayVariant != VideoDisplayVariants.VERTICAL_USUAL) View.GONE else View.VISIBLE
            actualRootVideoHolder?.setCanInterceptTouch(true)
            showAllNecessaryUI()
        }
    }

    private fun showAllNecessaryUI() {
        /**
         * Обычное состояние системных панелей
         */
        activity?.window?.apply {
            // The colour-and-visibility route is taken only when dn.c() is false and the API level
            // is above Q; otherwise the window uses switchFullscreenMode. The same condition
            // chooses the route in showOnlyVideoPlayerUI.
            if (!dn.c() && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                changeSystemBarsColorByRes(ru.melvilor.dmbonus.zoo.R.color.baselight5, ru.melvilor.dmbonus.zoo.R.color.baselight5)
                setDisplayingSystemBars(true, true)
            } else {
                switchFullscreenMode(false)
            }
        }
        counterView?.visibility = View.VISIBLE
        closeView?.visibility = View.VISIBLE
    }

    private fun showOnlyVideoPlayerUI() {
        /**
         * Прозрачное состояние системных панелей
         */
        activity?.window?.apply {
            if (!dn.c() && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                changeSystemBarsColorByRes(ru.melvilor.dmbonus.zoo.R.color.colorTransparent, ru.melvilor.dmbonus.zoo.R.color.colorTransparent)
                setDisplayingSystemBars(false, false)
            } else {
                switchFullscreenMode(true)
            }
        }
        counterView?.visibility = View.GONE
        closeView?.visibility = View.GONE
    }

    /**
     * A zoomed image hides the counter before the state is checked, and a null state also hides
     * it. Otherwise the text is built from position and total, for example 3 and 10 in the counter
     * format string, and the counter is shown.
     */
    private fun updateCounterState(state: ReviewsMediaViewModel.CounterUIState?) {
        when {
            isImageScaled -> {
                counterView?.visibility = View.GONE
                return
            }

            state == null -> {
                counterView?.visibility = View.GONE
                return
            }

            else -> {
                counterView?.let { counterView ->
                    counterView.text = getString(ru.melvilor.dmbonus.zoo.R.string.reviews_photo_photo_counter, state.position, state.total)
                    counterView.visibility = View.VISIBLE
                }
            }
        }
    }
}
