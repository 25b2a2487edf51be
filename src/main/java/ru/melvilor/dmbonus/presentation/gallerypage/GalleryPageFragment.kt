/*
 * Shows a full-screen media pager with a horizontal thumbnail strip, both driven by
 * GalleryPageViewModel. onCreateView finds the views, sizes the pager to the display, starts the
 * view model with the fragment arguments and observes viewState. Each emitted state goes to
 * bindState, which moves the pager to the selected position and rebinds the thumbnails. Page
 * swipes go back through handlePageSelected, which may emit a new state that returns to bindState.
 * The justCreatedView flag makes the first jump after a view is created unanimated.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import javax.inject.Inject

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.ext.onClick
import viewextensions.resize

import ru.melvilor.dmbonus.analytics.Analytics

class GalleryPageFragment : Hilt_GalleryPageFragment(), GalleryPage.View {

    override val viewModel: GalleryPageViewModel by viewModels()

    @Inject lateinit var nav: Navigator

    /**
     * Thumbnail adapter, fed with state.recyclerState on every bindState.
     */
    lateinit var helper: RecyclerAdapter

    /**
     * Null until the first bindState of each view, and reset in onDestroyView so a recreated view
     * gets an adapter tied to its own view lifecycle.
     */
    var adapter: GalleryPageAdapter? = null

    lateinit var pager: ViewPager2
    lateinit var recycler: RecyclerView
    lateinit var close: ImageView

    /**
     * True from view creation until the first bindState, so that the first setCurrentItem does not
     * animate.
     */
    private var justCreatedView = false
    private var state: GalleryPage.State? = null

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GalleryPage

    override fun bindState(state: GalleryPage.State) {
        this.state = state
        // Built only once per view from the first state's medias, so medias in later states do not
        // replace the pages.
        if (adapter == null) {
            adapter = GalleryPageAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, state.medias)
            pager.adapter = adapter
        }

        // Example: after recreation the pager is at 0 and the state selects 3, so it jumps to 3
        // without animation; a later swipe lands where the state already points and is skipped.
        if (pager.currentItem != state.selectedPosition)
            pager.setCurrentItem(state.selectedPosition, !justCreatedView)

        helper.bindState(state.recyclerState)
        // Keeps the selected thumbnail in view after each state.
        recycler.scrollToPosition(state.selectedPosition)

        justCreatedView = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with (view) {
            pager = findViewById(R.id.gallery_viewpager)
            recycler = findViewById(R.id.gallery_recycler)
            close = findViewById(R.id.gallery_page_close)

            recycler.layoutManager = LinearLayoutManager(this@GalleryPageFragment.context, LinearLayoutManager.HORIZONTAL, false)
            recycler.addItemDecoration(RecyclerItemDecoration())
            // Keeps two pages on each side of the current one alive.
            pager.offscreenPageLimit = 2

            (recycler.itemAnimator as? SimpleItemAnimator)?.let { it.supportsChangeAnimations = false }
            helper = RecyclerAdapter()
            recycler.adapter = helper
            justCreatedView = true

            close.onClick { nav.pop() }
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageSelected(position: Int) {
                    "hghghgh onPageSelected position=$position"
                    // The view model re-emits only when the page's media differs from the
                    // selection, so the callback fired by bindState's own setCurrentItem does not
                    // loop.
                    viewModel.handlePageSelected(pager.currentItem)
                }
            })
            // Screen size in pixels, read from the activity's default display, becomes the pager's
            // size.
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            pager.resize(width, height)
            // The view model is started only when arguments exist.
            arguments?.let { viewModel.start(it) }
            viewModel.viewState.observe(viewLifecycleOwner, Observer { galleryPageState -> bindState(galleryPageState) })
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        // The pager adapter is dropped here so the next view builds its own.
        viewModel.viewState.removeObservers(this)
    }

    override val layoutId: Int? get() = R.layout.gallery_page

    override val defaultWindowBackground: Int get() = R.color.colorWhite
}
