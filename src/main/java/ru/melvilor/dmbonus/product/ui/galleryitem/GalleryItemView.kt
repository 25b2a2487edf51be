/*
 * Shows a product gallery header: a swipeable media pager with indicator dots, a video shortcut
 * button, and back, search, share and favorite buttons whose clicks go to the bound
 * GalleryItem.State. bindState stores the state, updates the favorite icon and rebuilds the pager
 * adapter only when the media list differs. The adapter gets the list padded with copies of the
 * last and first items so swiping wraps around, which is why a pager position is always the
 * logical page plus one. Page changes come from ImagesViewPagerChangeCallback into
 * handleIndicatorViewState, which moves the dots, reports their state back and re-evaluates the
 * video button. state must be bound before the view is attached, because onAttachedToWindow reads
 * it.
 */
package ru.melvilor.dmbonus.product.ui.galleryitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksIndicatorsView
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksPager
import ru.melvilor.dmbonus.product.ui.mediablocks.MediaBlocksPagerAdapter

class GalleryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), GalleryItem.View {

    /**
     * Assigned by bindState; click handlers, onAttachedToWindow and the page callback read it, so
     * they throw if they run before the first bind.
     */
    lateinit var state: GalleryItem.State

    private lateinit var backButton: ImageView
    private lateinit var searchButton: ImageView
    private lateinit var shareButton: ImageView
    private lateinit var favoriteButton: ImageView
    private val videoButton: ImageView

    private val images: ViewPager2
    private val indicatorsView: MediaBlocksIndicatorsView

    /**
     * Lazy so that state is not read during construction; the size lambda reads state.media on
     * every page selection, so it follows whichever state is currently bound.
     */
    private val imagesChangeCallback: ImagesViewPagerChangeCallback by lazy {
        ImagesViewPagerChangeCallback(images, { handleIndicatorViewState(it) }, { state.media.size })
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.product_gallery_item_view, this)
        // Fills the parent's width and wraps the content's height (-1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT).
        layoutParams = FlexboxLayoutManager.LayoutParams(-1, -2)
        images = findViewById(R.id.gallery_item_view_pager)
        indicatorsView = findViewById(R.id.gallery_item_view_pager_dots)
        backButton = findViewById(R.id.gallery_item_view_back)
        searchButton = findViewById(R.id.gallery_item_view_search)
        shareButton = findViewById(R.id.gallery_item_view_share)
        favoriteButton = findViewById(R.id.gallery_item_view_favorite)
        videoButton = findViewById(R.id.gallery_item_view_video)

        backButton.onClick { state.onBackClicked() }
        searchButton.onClick { state.onSearchClicked() }
        shareButton.onClick { state.onShareClicked() }
        favoriteButton.onClick { state.onFavoriteClicked() }
        videoButton.onClick {
            // переключаемся на первую страницу, чтобы показать видео
            handleIndicatorViewState(0)
            // Logical page 0, which scrollImagesPagerToPosition turns into adapter position 1,
            // just past the leading wrap copy.
            scrollImagesPagerToPosition(0, true)
        }
    }

    private fun animateVideoButtonVisibility() {
        // getOrNull means an out-of-range page or an empty list yields null, which counts as "no
        // video", so the button fades in.
        val currentMedia =
            state.media.getOrNull(state.getIndicatorsViewState().currentPage)
        // The button is hidden while the current page already holds a video and shown otherwise;
        // for example, on page 0 with a video it fades to 0 over 300 ms and ends as GONE.
        val finalAlpha =
            when (currentMedia?.video != null) {
                true -> FADE_OUT
                false -> FADE_IN
            }

        // When alpha already matches, only visibility is set; setupVideoButton has just forced
        // VISIBLE, so this puts back GONE for a button that is already transparent.
        if (videoButton.alpha != finalAlpha) {
            videoButton.animate()
                .alpha(finalAlpha)
                .setDuration(ANIMATION_DURATION)
                .withEndAction {
                    videoButton.visibility =
                        when (finalAlpha == FADE_IN) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                }
                .start()
        } else {
            videoButton.visibility =
                when (finalAlpha == FADE_IN) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
        }
    }

    /**
     * Адаптер будет принимать дополнительно первый и последний элемент, размещенные вне пределов списка.
     * Пользователь будет думать, что листает в бесконечность.
     */
    private fun getSupplementedMediaList(): List<MediaWrap> {
        // Example: media [A, B, C] becomes [C, A, B, C, A], five items, where logical page i sits
        // at position i+1 and positions 0 and 4 are the wrap copies. A single item is not padded,
        // and an empty list gives one placeholder with an empty goods name.
        return if (state.media.size > 1) {
            val supplementedMediaList = mutableListOf<MediaWrap>()
            supplementedMediaList.add(state.media.last())
            supplementedMediaList.addAll(state.media)
            supplementedMediaList.add(state.media.first())
            supplementedMediaList
        } else if (state.media.size == 1) {
            state.media
        } else {
            listOf(MediaWrap(goodsName = ""))
        }
    }

    /**
     * Анимируем кнопку видео при смене позиции
     */
    private fun handleIndicatorViewState(position: Int) {
        // position is logical, because the callback has already subtracted the leading copy.
        indicatorsView.onPageChange(position)
        state.onIndicatorsStateChangeAction(indicatorsView.state)
        setupVideoButton()
    }

    private fun initIndicatorView() {
        indicatorsView.setVideoDotsEnabled(state.isNeedVideoButton)
        // Indicator state and page count are applied now if the view is attached, otherwise on the
        // first attach; the listener removes itself so that it runs only once.
        if (isAttachedToWindow) {
            setIndicatorViewState(state.getIndicatorsViewState())
            // Pages are reset only when the count differs, so an equal count keeps the existing
            // dots.
            if (state.media.size != indicatorsView.pagesCount) {
                indicatorsView.setPages(blocks = state.media)
            }
        } else {
            addOnAttachStateChangeListener(object: OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    this@GalleryItemView.removeOnAttachStateChangeListener(this)
                    setIndicatorViewState(state.getIndicatorsViewState())
                    if (state.media.size != indicatorsView.pagesCount) {
                        indicatorsView.setPages(blocks = state.media)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

    }

    private fun initMedia(mediaWasChanged: Boolean) {
        if (mediaWasChanged) {
            initIndicatorView()
            // The adapter state gets the unpadded list (or one placeholder), while submitList
            // below gets the padded list.
            val pagerMedia = state.media.ifEmpty {
                listOf(
                    MediaWrap(goodsName = "")
                )
            }

            val galleryItemAdapter = MediaBlocksPagerAdapter(
                MediaBlocksPager.MediaBlocksState(
                    mediaBlocks = pagerMedia,
                    pictureClicked = state.onPictureClicked,
                    videoClicked = state.onVideoClicked,
                    isVideoEnabled = state.isNeedVideoButton,
                    getVideoCurrentSecond = state.getVideoCurrentSecond,
                    onChangeVideoCurrentSecond = state.onChangeVideoCurrentSecond,
                )
            )

            // A new adapter is created on each media change, and the pager then jumps without
            // animation to the stored page.
            images.adapter = galleryItemAdapter
            galleryItemAdapter.submitList(getSupplementedMediaList())
            scrollImagesPagerToPosition(
                state.getIndicatorsViewState().currentPage,
                smooth = false
            )
        }
        // Runs on every bind, even when the media is unchanged, because isNeedVideoButton can
        // differ between states.
        setupVideoButton()
    }

    /**
     * The first bind always counts as a change.
     */
    private fun isMediaIsChanged(newState: GalleryItem.State) =
        if (!this::state.isInitialized) {
            true
        } else {
            !mediaListTheSame(state.media, newState.media)
        }

    /**
     * Items are compared by position using only video and the web and original picture URLs; other
     * fields, such as goodsName, do not trigger a rebuild, and reordered lists count as different.
     */
    private fun mediaListTheSame(oldList: List<MediaWrap>, newList: List<MediaWrap>): Boolean {
        if (oldList.size != newList.size) return false
        oldList.indices.forEach { index ->
            if (
                oldList.getOrNull(index)?.video == newList.getOrNull(index)?.video &&
                    (oldList.getOrNull(index)?.pic?.web == newList.getOrNull(index)?.pic?.web) &&
                    (oldList.getOrNull(index)?.pic?.original == newList.getOrNull(index)?.pic?.original)
            ) return@forEach
            else return false
        }
        return true
    }

    /**
     * position is logical; inc() skips the leading wrap copy. When the pager is not attached, the
     * jump waits for its first attach.
     */
    private fun scrollImagesPagerToPosition(position: Int, smooth: Boolean) {
        if (images.isAttachedToWindow) {
            images.setCurrentItem(position.inc(), smooth)
        } else {
            images.addOnAttachStateChangeListener(object: OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    images.removeOnAttachStateChangeListener(this)
                    images.setCurrentItem(position.inc(), smooth)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * The parameter shadows the property, so this.state below is the gallery state. An empty dots
     * list means no saved indicator state, so the dots are rebuilt from the page and the result is
     * reported back.
     */
    private fun setIndicatorViewState(state: MediaBlocksIndicatorsView.State) {
        scrollImagesPagerToPosition(state.currentPage, smooth = false)
        if (state.dotsList.isNotEmpty()) {
            indicatorsView.state = state
        } else {
            indicatorsView.onPageChange(state.currentPage)
            this.state.onIndicatorsStateChangeAction(indicatorsView.state)
        }
    }

    /**
     * Обрабатываем кнопку видео
     */
    private fun setupVideoButton() {
        videoButton.visibility =
            when (state.isNeedVideoButton) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        if (state.isNeedVideoButton) {
            animateVideoButtonVisibility()
        }
    }

    override fun bindState(state: GalleryItem.State) {
        // Computed before the assignment, because the comparison needs the previous state.
        val mediaIsChanged = isMediaIsChanged(state)
        this.state = state
        setFavorite(state.isFavorite)
        initMedia(mediaWasChanged = mediaIsChanged)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, including a reattach, and restores the saved page without
        // animation; the page callback is registered only while the view is attached.
        setIndicatorViewState(state.getIndicatorsViewState())
        images.registerOnPageChangeCallback(imagesChangeCallback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        images.unregisterOnPageChangeCallback(imagesChangeCallback)
    }

    /**
     * Public so that the icon can change without a full bind.
     */
    fun setFavorite(isFavorite: Boolean) {
        if (isFavorite) {
            favoriteButton.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_heart_filled_favorite)
        } else {
            favoriteButton.setImageResource(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_heart_hollow)
        }
    }

    companion object {
        /**
         * Alpha targets for the video button; FADE_IN means fully visible, and FADE_OUT ends with
         * the button GONE.
         */
        private const val FADE_IN = 1.0f
        private const val FADE_OUT = 0.0f
        private const val ANIMATION_DURATION = 300L
    }

}
