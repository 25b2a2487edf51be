/*
 * Shows a full-screen story carousel: a ViewPager of slides, a timed page indicator, a close
 * button, a loading view and an optional ad label. onViewCreated starts the view model, applies
 * window insets and builds the slide adapter. It then wires the indicator, page-change and touch
 * listeners, and collects four view-model flows while the view is at least STARTED. Taps, the
 * action button and the indicator all move between pages, and goToPage hands off to onStoriesShown
 * or onClose when a move goes past either end. The pageLoaded flags, rebuilt with each UI state,
 * decide whether the indicator's duration animation is paused on the current page.
 */
package ru.melvilor.dmbonus.stories.presentation

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import kotlin.math.abs
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.model.stories.StoriesImageAlignment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.utils.image.PositionedCrop
import ru.melvilor.dmbonus.ui.DurationPageIndicatorView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

open class StoriesFragment : HiltStoriesFragment(), ViewMarker {

    open val storiesViewModel: StoriesViewModel by viewModels()

    /**
     * Hands the base class the same instance as storiesViewModel, so both sides work on one view
     * model.
     */
    override val viewModel: DelegatingViewModel get() = storiesViewModel

    /** Builds the view of one slide page. */
    fun interface SlideViewFactory {
        operator fun invoke(container: ViewGroup, position: Int, data: StoriesPagerItemState): View
    }

    override val screenName = Analytics.ScreenName.StoriesFragment
    override val layoutRes: Int get() = R.layout.fragment_stories
    override val defaultBackgroundColor: Int get() = R.color.base_light4

    var pager: ViewPager? = null
    @JvmField
    var indicator: DurationPageIndicatorView? = null
    private var closeView: ImageView? = null
    private var progress: BigProgressErrorView? = null
    private var bannerView: AdsLabelItemView? = null

    /**
     * Holds one flag per slide. Each non-null UI state resets it to all false, and loadSlideImage
     * resets a slide's flag to false again. It is null before the first state and after
     * onDestroyView, and readers treat null as not loaded.
     */
    @JvmField
    var pageLoaded: Array<Boolean>? = null

    /**
     * Drops every view reference, so the fragment keeps nothing from a destroyed hierarchy; all
     * later uses go through safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.pager = null
        this.indicator = null
        this.closeView = null
        this.progress = null
        this.bannerView = null
        pageLoaded = null
    }

    /**
     * The indicator's timer follows the fragment's pause and resume, so story time does not run
     * while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        indicator?.onPause()
    }

    override fun onResume() {
        super.onResume()
        indicator?.onResume()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        storiesViewModel.start(requireArguments(), savedInstanceState)
        // Adds the inset on top of the view's existing top margin rather than replacing it; for
        // example, a 16 px margin with a 24 px inset becomes 40 px.
        fun View.top(top: Int) {
            setTopMargin(top + (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin.orZero())
        }
        pager = root.findViewById(R.id.fragment_stories_pager)
        indicator = root.findViewById(R.id.fragment_stories_indicator)
        closeView = root.findViewById(R.id.fragment_stories_close)
        progress = root.findViewById(R.id.fragment_stories_progress)
        bannerView = root.findViewById(R.id.fragment_stories_advertisement)
        val safeTopPadding = getSafeTopInset(root)
        val navigationBarInsetsHeight = getNavigationBarBottomInset(root)
        indicator?.top(safeTopPadding)
        closeView?.top(safeTopPadding)
        // The bottom padding keeps the content above the navigation bar.
        root.updatePadding(bottom = navigationBarInsetsHeight)

        // For each page, this inflates a slide, wires its retry view and sets its background. It
        // starts the image load and shows the action button only when the slide state has one. The
        // slide is added to the container here and also returned.
        val pagerAdapter = StoriesPagerAdapter { container, position, data ->
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_stories_slide, container, false)
            val rootView = view.findViewById<ConstraintLayout>(R.id.fragment_base_stories_root)!!
            val action = view.findViewById<ButtonItemView>(R.id.fragment_base_stories_action)!!
            val image = view.findViewById<ImageView>(R.id.fragment_base_stories_image)!!
            val progressView = view.findViewById<ProgressBar>(R.id.fragment_base_stories_progress)!!
            val cache = view.findViewById<ImageView>(R.id.fragment_base_stories_refresh)!!
            // The retry view's listener gets the same image, progress view, data and position as
            // the first load below.
            cache.setOnClickListener(StoryPageClickListener(this@StoriesFragment, image, progressView, cache, data, position))
            rootView.setBackgroundColor(data.backgroundColor)
            loadSlideImage(image, progressView, cache, data.imageUrl, position)
            val buttonState = data.actionButton
            val buttonVisibility: Int
            if (buttonState != null) {
                action.bindState(buttonState)
                // Reads the navigation bar inset from the fragment's root view; if that view is
                // already gone, the button keeps its margin.
                getView()?.let { barView ->
                    action.setBottomMargin(getNavigationBarBottomInset(barView))
                }
                buttonVisibility = View.VISIBLE
            } else {
                buttonVisibility = View.GONE
            }
            action.visibility = buttonVisibility
            container.addView(view)
            view
        }
        pager?.adapter = pagerAdapter

        indicator?.setOnChangeDurationPosition { position ->
            // clickIndex only grows; with no pager the page is not shown.
            if (position > storiesViewModel.clickIndex) storiesViewModel.clickIndex = position
            pager?.setCurrentItem(position)
        }
        indicator?.setOnLastItemFinished(StoriesRetryAction(this))

        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Moves the indicator to the new page. While that page's flag is false or missing, the
            // timer is paused so it does not count down during loading.
            override fun onPageSelected(position: Int) {
                if (position > storiesViewModel.clickIndex) {
                    storiesViewModel.clickIndex = position
                }

                indicator?.setPosition(position)
                val isLoaded = pageLoaded?.get(position)
                if (isLoaded == null || !isLoaded) {
                    indicator?.pauseDurationAnimation()
                }
            }
        })

        // ACTION_DOWN pauses the timer. ACTION_UP then treats the gesture either as a tap that
        // changes the page, or as the end of a hold or swipe that resumes the timer.
        pager?.setOnTouchListener(object : View.OnTouchListener {
            private var downX: Float = 0f
            private var downY: Float = 0f
            // The number of pixels a finger may move and still count as a tap.
            private val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val x = event.x
                val y = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = x
                        downY = y

                        indicator?.pauseDurationAnimation()
                    }
                    MotionEvent.ACTION_UP -> {
                        val isTap = abs(y - downY) <= touchSlop && abs(x - downX) <= touchSlop
                        // A tap must stay within the slop on both axes and lift within 200 ms. A 3
                        // px move over 150 ms is a tap, while a still hold of 250 ms is not.
                        val isClickTouch = event.eventTime - event.downTime <= 200L && isTap
                        if (isClickTouch) {
                            // A tap on the left quarter of the screen goes back, elsewhere forward
                            val isLeftClick = event.x / ScreenMetrics.screenWidth() <= 0.25f
                            val old = pager?.currentItem.orZero()
                            goToPage(if (isLeftClick) {
                                old - 1
                            } else {
                                old + 1
                            })
                        } else {
                            // Flags are read only for pages strictly between the first and the
                            // last. With 5 slides, maxIndex is 4, so pages 1 to 3 use their flags,
                            // while pages 0 and 4 count as not loaded and reach the swipe-off
                            // checks.
                            val index = indicator?.position.orZero()
                            val maxIndex = pager?.adapter?.count.orZero() - 1
                            val pageIsLoaded = if (index >= 1 && index < maxIndex) {
                                pageLoaded?.get(index)
                            } else {
                                null
                            } ?: false
                            if (pageIsLoaded) {
                                indicator?.resumeDurationAnimation()
                            } else {
                                indicator?.resumeDurationAnimation()
                                // A swipe past the first or the last page leaves the current stories
                                if (abs(x - downX) > touchSlop) {
                                    // A rightward swipe on the first page leaves through
                                    // onStoriesShown, and a leftward swipe on the last page leaves
                                    // through onClose.
                                    if (x > downX && index == 0) {
                                        storiesViewModel.onStoriesShown()
                                    } else if (x < downX && index == maxIndex) {
                                        storiesViewModel.onClose()
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning false lets the ViewPager still receive the events and scroll.
                return false
            }
        })

        closeView?.setOnClickListener(StoriesCloseClickListener(this))

        // Each non-null state sets the page duration, rebuilds the flags, colours the indicator
        // and the close icon, and shows or hides the banner. It then swaps in the slides. The
        // flags are resized before notifyDataSetChanged, so the loads started by new pages index
        // an array of matching size.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                storiesViewModel.uiState.collect { state ->
                    if (state != null) {
                        val color = state.controlColor
                        val slides = state.slides
                        storiesViewModel.pageDuration?.let {
                            indicator?.setItemDuration(it.toLong())
                        }
                        pageLoaded = Array(slides.size) { false }

                        indicator?.setColor(color)
                        indicator?.setCount(slides.size)
                        closeView?.imageTintList = ColorStateList.valueOf(color)

                        val bannerState = state.advertisement
                        bannerView?.let {
                            if (bannerState != null) {
                                it.bindState(bannerState)
                            }
                            it.isVisible = bannerState != null
                        }

                        pagerAdapter.items = slides
                        pagerAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Passes every load state to the progress view as it arrives.
                storiesViewModel.loadState.collect { state ->
                    progress?.bindState(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true value advances one page. The flag is then set back to false, so the same
                // click is handled only once.
                storiesViewModel.actionClicked.collect { clicked ->
                    if (clicked) {
                        goToPage(pager?.currentItem.orZero() + 1)
                        storiesViewModel.actionClickedFlow.value = false
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The timer stops while closing is true and resumes when it turns false.
                storiesViewModel.closing.collect { isClosing ->
                    if (isClosing) {
                        indicator?.pauseDurationAnimation()
                    } else {
                        indicator?.resumeDurationAnimation()
                    }
                }
            }
        }
    }

    /**
     * Records the farthest page reached, then picks one of three outcomes. A page below 0 resets
     * the indicator to 0 and calls onStoriesShown. A page at or past the adapter count calls
     * onClose. Any other page is shown. With 3 slides, page 3 closes and page -1 leaves through
     * onStoriesShown; with no adapter, the count reads 0, so every non-negative page closes.
     */
    private fun goToPage(page: Int) {
        if (page > storiesViewModel.clickIndex) {
            storiesViewModel.clickIndex = page
        }

        if (page < 0) {
            indicator?.setPosition(0, true)
            storiesViewModel.onStoriesShown()
        } else if (page >= pager?.adapter?.count.orZero()) {
            storiesViewModel.onClose()
        } else {
            pager?.currentItem = page
        }
    }

    /**
     * Marks the slide as not loaded and cancels any earlier request on the view. It shows the
     * progress view, hides the retry view and pauses the timer if this slide is the current page.
     * A blank URL skips the request, clears the image and shows the retry view straight away.
     */
    fun loadSlideImage(
        imageView: ImageView,
        progressView: ProgressBar,
        cacheView: ImageView,
        url: String,
        position: Int
    ) {
        pageLoaded?.set(position, false)

        imageView.cancelLoad()
        progressView.visibility = View.VISIBLE
        cacheView.visibility = View.GONE
        if (indicator?.position == position) {
            indicator?.pauseDurationAnimation()
        }
        if (url.isBlank()) {
            progressView.visibility = View.GONE
            cacheView.visibility = View.VISIBLE
            imageView.setImageDrawable(null)
            return
        }
        // The request is sized to the full screen and cropped at the horizontal centre. The
        // completion and failure handlers receive this slide's position and views.
        imageView.load(
            url,
            transformations = {
                // The image fills the screen, cropped at the story's vertical alignment.
                it.override(ScreenMetrics.screenWidth(), ScreenMetrics.screenHeight()).transform(PositionedCrop(0.5f, when (storiesViewModel.imageAlignment) {
                    StoriesImageAlignment.TOP -> 0.0f
                    StoriesImageAlignment.BOTTOM -> 1.0f
                    else -> 0.5f
                })) as RequestBuilder<Drawable>
            },
            onLoadComplete = StoryImageLoadedAction(this, position, progressView),
            onLoadFail = StoryImageErrorHandler(progressView, cacheView),
        )
    }
}
