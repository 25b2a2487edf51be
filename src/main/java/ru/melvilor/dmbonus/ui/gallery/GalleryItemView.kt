/*
 * Shows a swipeable media gallery for one item, with either a dots indicator view or a Compose
 * pagination indicator, chosen by isProductPage22, plus a video shortcut button and optional share
 * and back controls. bindState is the entry point: it checks whether pictures or videos differ
 * from the held state, stores the new state, adjusts layout, and rebuilds the pager adapter only
 * when media changed. The pager gets a wrapped list with the last item copied to the front and the
 * first copied to the end, so every media index maps to pager index plus one.
 * handleIndicatorViewState updates the indicator, reports the new state back through the State
 * callbacks and refreshes the video button; it is handed to the page-change callback, which is
 * registered only while attached. Work that needs a window is deferred with doOnAttach.
 */
package ru.melvilor.dmbonus.ui.gallery

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.gallery.databinding.GalleryItemViewBinding
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPager
import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksPagerAdapter
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPagination
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPaginationDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.utils.DimensionUtils

class GalleryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    GalleryItem.View {

    /**
     * Null until the first bindState; every handler reads it through safe calls, so clicks before
     * binding do nothing.
     */
    private var state: GalleryItem.State? = null

    private val indicatorsView: MediaBlocksIndicatorsView
    private val indicatorsCompose: ComposeView
    private val images: ViewPager2
    private val videoButton: ImageView
    private val zooChariryShareOther: ImageView
    private val zooCharityContainer: FrameLayout
    private val zooChairyBack: ImageView

    init {
        GalleryItemViewBinding.inflate(getLayoutInflater(), this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.base_light4)

        indicatorsView = findViewById(R.id.gallery_item_view_pager_dots)
        indicatorsCompose = findViewById(R.id.gallery_item_compose_dots)
        images = findViewById(R.id.gallery_item_view_pager)
        videoButton = findViewById(R.id.gallery_item_view_video)
        zooChariryShareOther = findViewById(R.id.gallery_item_view_zoocharity_container_share)
        zooCharityContainer = findViewById(R.id.gallery_item_view_zoocharity_container)
        zooChairyBack = findViewById(R.id.gallery_item_view_zoocharity_container_back)

        // Disposes the composition only when the view tree lifecycle is destroyed, not on detach,
        // so the pagination survives this view being detached and reattached.
        indicatorsCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        // Jumps to media index 0: the indicator takes the unshifted index, while
        // scrollImagesPagerToPosition adds the wrap offset itself.
        videoButton.setClickAction {
            handleIndicatorViewState(0)
            scrollImagesPagerToPosition(0, true)
        }
        zooChariryShareOther.setClickAction {
            state?.onShareClicked?.invoke()
        }
        zooChairyBack.setClickAction {
            state?.onBackClicked?.invoke()
        }
    }

    /**
     * Lazy, so it is built after images is assigned in init; the same instance is registered and
     * unregistered, keeping the pair matched.
     */
    private val imagesChangeCallback by lazy {
        ImagesViewPagerChangeCallback(
            images,
            { handleIndicatorViewState(it) },
            { state?.media?.size.orZeroInt() }
        )
    }

    private fun animateVideoButtonVisibility() {
        val meta = state ?: return
        // Looks up the media under the current indicator position; if the Compose state is
        // missing, hasVideo is null and the page is treated as having no video.
        val hasVideo = if (meta.isProductPage22) {
            with(meta) {
                media.getOrNull(
                    getIndicatorsViewStateCompose?.invoke()?.currentItem ?: return@with null
                )?.video
            }
        } else {
            meta.media.getOrNull(meta.getIndicatorsViewState.invoke().currentPage)?.video
        }

        // A page without video fades the button in to alpha 1; a page with video fades it out to
        // 0.
        val posterAlpha = if (hasVideo == null) GalleryItemView.FADE_IN else GalleryItemView.FADE_OUT

        // Skip the animation when the alpha is already at the target value
        if (videoButton.alpha != posterAlpha) {
            videoButton.animate()
                .alpha(posterAlpha)
                .setDuration(GalleryItemView.ANIMATION_DURATION)
                .withEndAction {
                    // Visibility changes only after the fade ends, so a fade-out stays visible
                    // until alpha reaches 0.
                    videoButton.isVisible = posterAlpha == GalleryItemView.FADE_IN
                }
                .start()
        } else {
            videoButton.isVisible = posterAlpha == GalleryItemView.FADE_IN
        }
    }

    // Row1, Row2, Row3, Row4 => Row4, Row1, Row2, Row3, Row4, Row1
    private fun getSupplementedMediaList(meta: GalleryItem.State): List<MediaWrap> {
        // For media [A, B, C] this returns [C, A, B, C, A] of size 5, so A sits at pager index 1;
        // a single item is not wrapped, and an empty list yields one placeholder.
        return if (meta.media.size > 1) {
            mutableListOf<MediaWrap>(meta.media.last()).apply {
                addAll(meta.media)
                add(meta.media.first())
            }
        } else if (meta.media.size == 1) {
            meta.media
        } else {
            // Placeholder item when the media list is empty
            listOf(MediaWrap(goodsName = ""))
        }
    }

    /**
     * Receives a media index, not a pager index; the Compose path builds a state from media size
     * and position, while the classic path lets indicatorsView compute its state, and both report
     * it back.
     */
    private fun handleIndicatorViewState(position: Int) {
        if (state?.isProductPage22 == true) {
            val newState = DmGalleryPaginationDefaults.State(
                state?.media?.size.orZeroInt(),
                position
            )
            setIndicatorViewStateCompose(newState)
            state?.onIndicatorsStateChangeActionCompose?.invoke(newState)
        } else {
            indicatorsView.onPageChange(position)
            state?.onIndicatorsStateChangeAction?.invoke(indicatorsView.state)
        }
        setupVideoButton()
    }

    /**
     * Video dots are configured at once, but restoring the saved indicator state and page count
     * waits until attach; setPages runs only when the count differs, so matching dots are not
     * reset.
     */
    private fun initIndicatorView() {
        val meta = state ?: return
        indicatorsView.setVideoDotsEnabled(meta.isNeedVideoButton)
        if (!isAttachedToWindow) {
            doOnAttach {
                setIndicatorViewState(meta.getIndicatorsViewState.invoke())
                if (meta.media.size != indicatorsView.pagesCount) {
                    indicatorsView.setPages(meta.media)
                }
            }
        } else {
            setIndicatorViewState(meta.getIndicatorsViewState.invoke())
            if (meta.media.size != indicatorsView.pagesCount) {
                indicatorsView.setPages(meta.media)
            }
        }
    }

    private fun initIndicatorViewCompose() {
        val meta = state ?: return
        if (!isAttachedToWindow) {
            doOnAttach {
                meta.getIndicatorsViewStateCompose?.invoke()?.let {
                    setIndicatorViewStateCompose(it)
                }
            }
        } else {
            meta.getIndicatorsViewStateCompose?.invoke()?.let {
                setIndicatorViewStateCompose(it)
            }
        }
    }

    /**
     * When media is unchanged the adapter and position are left alone, and only the video button
     * is re-evaluated.
     */
    private fun initMedia(isMediaChanged: Boolean) {
        if (isMediaChanged) state?.let { meta ->
            if (meta.isProductPage22) {
                indicatorsView.isVisible = false
                initIndicatorViewCompose()
            } else {
                indicatorsView.isVisible = true
                initIndicatorView()
            }

            // An empty list becomes one placeholder, matching getSupplementedMediaList so the
            // block state and the adapter list agree; rounded 16dp corners apply only in the
            // isProductPage22 layout.
            val mediaBlocks = MediaBlocksPager.MediaBlocksState(
                meta.media.ifEmpty { listOf(MediaWrap(goodsName = "")) },
                true,
                meta.onPictureClicked,
                meta.onVideoClicked,
                meta.isNeedVideoButton,
                meta.getVideoCurrentSecond,
                meta.onChangeVideoCurrentSecond,
                if (meta.isProductPage22) ImageRound.Radius(16.dp) else null,
            )

            val pagerAdapter = MediaBlocksPagerAdapter(
                mediaBlocks,
                meta.imageLoadCallback,
            )
            // A new adapter is created and set before submitList, so the wrapped list goes into
            // the adapter now attached to the pager.
            images.adapter = pagerAdapter
            pagerAdapter.submitList(getSupplementedMediaList(meta))

            // Restores the position held by the host; a null Compose state leaves the pager where
            // it is.
            val currentItem = if (meta.isProductPage22) {
                meta.getIndicatorsViewStateCompose?.invoke()?.currentItem
            } else {
                meta.getIndicatorsViewState.invoke().currentPage
            }

            scrollImagesPagerToPosition(
                position = currentItem,
                smooth = false
            )
        }
        setupVideoButton()
    }

    private fun isMediaIsChanged(newState: GalleryItem.State): Boolean {
        // if state is null - means initial binding and any new data will be diff
        val meta = state ?: return true
        return !mediaListTheSame(meta.media, newState.media)
    }

    /**
     * Compares position by position on video and pictureUrl only, so a reordered list counts as
     * changed while edits to other fields do not rebuild the pager.
     */
    private fun mediaListTheSame(currentMedia: List<MediaWrap>, newMediaList: List<MediaWrap>): Boolean {
        if (currentMedia.size != newMediaList.size) return false
        for (i in currentMedia.indices) {
            val isVideoIdsSame = currentMedia.getOrNull(i)?.video == newMediaList.getOrNull(i)?.video
            val isSrcEquals = currentMedia.getOrNull(i)?.pictureUrl == newMediaList.getOrNull(i)?.pictureUrl
            if (!isVideoIdsSame || !isSrcEquals) return false
        }
        return true
    }

    private fun scrollImagesPagerToPosition(position: Int?, smooth: Boolean = false) {
        if (position == null) return
        // scrollToPosition +1, because we add page to view pager on start and on end like
        // (Page0, Page1, Page2, Page3 -> Page3, Page0, Page1, Page2, Page3, Page0)
        if (images.isAttachedToWindow) {
            images.setCurrentItem(position + 1, smooth)
        } else {
            // Deferred until the pager attaches; each deferred call runs once.
            images.doOnAttach {
                images.setCurrentItem(position + 1, smooth)
            }
        }
    }

    /**
     * Scrolls the pager to the saved page first, then either restores the full dots list or, when
     * it is empty, recomputes dots from the page and reports the result so the host can keep it.
     */
    internal fun setIndicatorViewState(dmVpDotsState: MediaBlocksIndicatorsView.State?) {
        if (dmVpDotsState == null) return
        scrollImagesPagerToPosition(dmVpDotsState.currentPage)
        if (dmVpDotsState.dotsList.isNotEmpty()) {
            indicatorsView.state = dmVpDotsState
        } else {
            indicatorsView.onPageChange(dmVpDotsState.currentPage)
            state?.onIndicatorsStateChangeAction?.invoke(indicatorsView.state)
        }
    }

    /**
     * Each call replaces the composition content with a new pagination for the given state.
     */
    internal fun setIndicatorViewStateCompose(view: DmGalleryPaginationDefaults.State?) {
        if (view == null) return
        indicatorsCompose.setContent {
            DmTheme {
                DmGalleryPagination(
                    state = view
                )
            }
        }
    }

    /**
     * The button is hidden outright when the state disallows it; otherwise its visibility follows
     * the current page through the fade.
     */
    private fun setupVideoButton() {
        val meta = state ?: return
        videoButton.isVisible = meta.isNeedVideoButton
        if (meta.isNeedVideoButton) {
            animateVideoButtonVisibility()
        }
    }

    /**
     * The ratio is a ConstraintLayout dimension ratio string; if the pager's params are not
     * ConstraintLayout params, the call does nothing.
     */
    private fun updateRatio(dimensionRatio: String) {
        val lp = images.layoutParams as? LayoutParams
        lp?.dimensionRatio = dimensionRatio
    }

    /**
     * Pins the button to the parent's bottom-start with 16dp start and 8dp bottom margins,
     * clearing end and top-to-bottom constraints; reassigning layoutParams makes the change take
     * effect.
     */
    private fun updateVideoButtonConstraints() {
        val lp = videoButton.layoutParams as LayoutParams
        lp.bottomToBottom = LayoutParams.PARENT_ID
        lp.startToStart = LayoutParams.PARENT_ID
        lp.endToEnd = LayoutParams.UNSET
        lp.topToBottom = LayoutParams.UNSET
        lp.marginStart = DimensionUtils.dpToPx(16.dp)
        lp.bottomMargin = DimensionUtils.dpToPx(8.dp)
        videoButton.layoutParams = lp
    }

    override fun bindState(state: GalleryItem.State) {
        state.corner?.let {
            it.resolve(
                this,
                ColorToken.transparent.getColor(context)
            )
        }

        // Checking the media list before assigning a new state to the view
        val isMediaChanged = isMediaIsChanged(state)
        // Assigned only after the change check and before initMedia, because initMedia and its
        // helpers read the new state.
        this.state = state
        updateVideoButtonConstraints()
        zooCharityContainer.isVisible = state.isZooCharity
        state.aspectRatio?.let { updateRatio(it) }

        initMedia(isMediaChanged)
    }

    /**
     * On reattach the host's saved indicator state is reapplied, so pager position and dots agree
     * again before page callbacks resume.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val callbackState = state
        if (callbackState?.isProductPage22 == true) {
            setIndicatorViewStateCompose(callbackState.getIndicatorsViewStateCompose?.invoke())
        } else {
            setIndicatorViewState(callbackState?.getIndicatorsViewState?.invoke())
        }
        images.registerOnPageChangeCallback(imagesChangeCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistered on detach so the callback is never registered twice when the view is
        // attached again.
        images.unregisterOnPageChangeCallback(imagesChangeCallback)
    }

    private companion object {

        /**
         * Fade length in milliseconds; FADE_IN and FADE_OUT are the alpha targets.
         */
        const val ANIMATION_DURATION = 300L
        const val FADE_IN = 1f
        const val FADE_OUT = 0f
    }
}
