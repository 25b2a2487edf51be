/*
 * Shows a full-screen media gallery: a horizontal ViewPager2 of media pages above a horizontal
 * thumbnail strip, both driven by GalleryPageViewModel. onCreateView finds the views, sizes the
 * pager to the display, starts the view model from the arguments, sizes and pins the strip, and
 * installs the drag callbacks; bindState then creates the pager adapter once and keeps the pager
 * position and thumbnails in sync. Page changes are written back to the view model, which then
 * rebuilds the thumbnails. While started, a flag flow fades the strip in or out, and an exchanger
 * key is observed, with the pager position saved on stop. Back and the new close button both pop
 * the navigator.
 */
package ru.melvilor.dmbonus.gallerypage.container

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.melvilor.recycli.adapters.RecyclerAdapter
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class GalleryPageFragment : HiltGalleryContainerFragment() {

    override val layoutRes = R.layout.gallery_page
    override val defaultBackgroundColor = R.color.base_light4
    override val screenName = Analytics.ScreenName.GalleryPage

    override val viewModel by viewModels<GalleryPageViewModel>()
    
    @Inject
    lateinit var nav: AppNavigator

    internal val minHeightPx = DimensionUtils.toPx(200.dp).toFloat()

    internal var viewPager: ViewPager2? = null
    @JvmField
    internal var recycler: RecyclerView? = null
    private var closeButton: ImageView? = null
    internal var closeButtonNew: View? = null
    private var pagerAdapter: GalleryPagerAdapter? = null
    private var recyclerAdapter: RecyclerAdapter? = null
    /**
     * True from view creation until the first bindState, so the first jump to the selected page is
     * made without animation.
     */
    private var initialScroll: Boolean = false

    /**
     * Lazy so nav is only read when back is pressed. The callback is registered with the fragment
     * as owner, so it is active only while the fragment is at least started.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                nav.pop()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return (super.onCreateView(inflater, container, savedInstanceState) as ReviewMediaLayout).apply {
            viewPager = findViewById(R.id.gallery_viewpager)
            recycler = findViewById(R.id.gallery_recycler)
            closeButton = findViewById(R.id.gallery_page_close)
            closeButtonNew = findViewById(R.id.gallery_page_close_new)

            recycler?.layoutManager = LinearLayoutManager(this@GalleryPageFragment.context, LinearLayoutManager.HORIZONTAL, false)
            recycler?.addItemDecoration(ItemSpacingDecoration())

            // Keeps two pages on each side of the current one alive, so nearby media stays loaded
            // while swiping.
            viewPager?.offscreenPageLimit = 2
            (recycler?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // create adapter
            recyclerAdapter = RecyclerAdapter().also { recycler?.adapter = it }
            initialScroll = true

            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // onPageScrolled вызывается много раз,
                    // поэтому проверяем, текущая ли это страница, и если нет, запоминаем позицию
                    if (position == viewPager?.currentItem) return

                    // While dragging back from page 3 to page 2, position is 2 and currentItem is
                    // still 3, so 2 is stored as selectedIndex before the page settles.
                    viewModel.selectedIndex = position
                }

                override fun onPageSelected(position: Int) {
                    // Обновляем текущее медиа
                    viewPager?.apply {
                        val newMediaWrap = currentItem.let { viewModel.mediaWraps?.getOrNull(it) }
                        // если не смогли взять медиа или не поменялся урл, то нет смысла обновлять содержимое
                        if (newMediaWrap == null) return

                        // Skips only when neither picture nor video changed, and a null field
                        // counts as unchanged. For example, a null pictureUrl with a video that
                        // differs from the stored one still goes on to the update.
                        if ((newMediaWrap.pictureUrl == null || newMediaWrap.pictureUrl == viewModel.pictureUrl) &&
                            (newMediaWrap.video == null || newMediaWrap.video == viewModel.video)
                        ) return

                        viewModel.pictureUrl = newMediaWrap.pictureUrl
                        viewModel.video = newMediaWrap.video

                        viewModel.rebuildThumbs()
                    }
                }
            })

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val newHeight = displayMetrics.heightPixels
            val newWidth = displayMetrics.widthPixels
            viewPager?.setSize(newWidth, newHeight) // задаем заранее размер ViewPager по размеру экрана

            // Runs before format is read below.
            arguments?.let { viewModel.start(it) }

            viewModel.format.split("x")
                .map { it.toFloat() }
                .let {
                    // format is split as "WxH" and the thumbnail keeps that ratio at a width of
                    // 72: "3x4" gives 72 * 4 / 3 = 96 dp. A format without an "x" throws on it[1],
                    // and a non-numeric part throws in toFloat.
                    val height = (72 * it[1] / it[0]).dp
                    recycler?.layoutParams = ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DimensionUtils.toPx(height)
                    ).apply {
                        this.bottomMargin = DimensionUtils.toPx(32.dp)
                    }
                }

            // The new LayoutParams above carry no constraints, so the current set is cloned and
            // the strip is pinned to the parent's left, right and bottom again.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.connect(R.id.gallery_recycler, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            constraintSet.connect(R.id.gallery_recycler, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            constraintSet.connect(R.id.gallery_recycler, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.applyTo(this)
            // Padding of 24 dp on each side with clipToPadding off lets the first and last
            // thumbnails sit inset while the others still scroll through the padding.
            recycler?.setPadding(DimensionUtils.toPx(24f.dp), 0, DimensionUtils.toPx(24f.dp), 0)
            recycler?.clipToPadding = false

            closeButton?.makeGone()
            closeButtonNew?.setOnDebouncedClickListener {
                // Closes the gallery, as back does.
                nav.pop()
            }
            // A drag moves and fades the pager; on release it slides out and closes, or returns.
            // Both share one flag so the pager and close button are raised once per drag.
            val bringToFrontCalled = Ref.BooleanRef()
            setListener(ReviewMediaLayout.Listener(
                onScrollY = ViewDragUpdater(this@GalleryPageFragment, bringToFrontCalled),
                onEndScrollY = SheetSettleCallback(this@GalleryPageFragment, bringToFrontCalled)
            ))

            viewModel.stateLiveData.observe(viewLifecycleOwner, ::bindState)

            val flag = viewModel.flagFlowReadOnly
            val owner = viewLifecycleOwner
            // repeatOnLifecycle cancels the collection on stop and restarts it on start. A false
            // flag fades the strip in over 150 ms, making it visible first, if it is hidden or not
            // fully opaque. A true flag fades a visible strip to 0 and then sets it to GONE.
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flag.collect {
                        if (!it && recycler != null && (recycler?.visibility != View.VISIBLE || recycler?.alpha != 1f)) {
                            recycler?.animate()?.alpha(1f)?.setDuration(150)?.withStartAction { recycler?.visibility = View.VISIBLE }?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                        } else if (it && recycler?.visibility == View.VISIBLE) {
                            recycler?.animate()?.alpha(0f)?.setDuration(150)?.withEndAction { recycler?.visibility = View.GONE }?.setInterpolator(AccelerateDecelerateInterpolator())?.start()
                        }
                    }
                }
            }
        }
    }

    private fun bindState(state: GalleryPageState) {
        if (pagerAdapter == null) {
            // Created only once per view, because onDestroyView clears it. Later states with other
            // medias do not replace the adapter.
            pagerAdapter = GalleryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, state.medias, viewModel.featureFlag.value, context = requireContext())
            viewPager?.adapter = pagerAdapter
        }
        if (viewPager?.currentItem != state.selectedPosition) {
            // Animates only after the first bind.
            viewPager?.setCurrentItem(state.selectedPosition, !initialScroll)
        }
        recyclerAdapter?.bindState(state.recyclerState)
        // Keeps the selected thumbnail on screen after the strip has been rebound.
        recycler?.scrollToPosition(state.selectedPosition)
        initialScroll = false
    }

    override fun onDestroyView() {
        viewModel.stateLiveData.removeObservers(this)
        // The view references are cleared when the view goes away. Every use of them above is
        // null-safe, so late callbacks after this point do nothing.
        viewPager = null
        recycler = null
        closeButton = null
        closeButtonNew = null
        pagerAdapter = null
        recyclerAdapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with removeKey in onStop, so the observer is registered only while the fragment
        // is started.
        viewModel.exchanger.observeKey(
            "GALLERY_ZOOM_KEY",
            VisibilityStateObserver(viewModel)
        )
    }

    override fun onStop() {
        // Saves the pager's current item and selectedIndex as one comma-joined string, for example
        // "3,2", before the zoom key is removed.
        viewPager?.let { viewModel.exchanger.setValueForKey(it.currentItem.toString() + "," + viewModel.selectedIndex, "INDICATORS_VIEW_POSITION_STATE_KEY") }
        viewModel.exchanger.removeKey("GALLERY_ZOOM_KEY")
        super.onStop()
    }
}
