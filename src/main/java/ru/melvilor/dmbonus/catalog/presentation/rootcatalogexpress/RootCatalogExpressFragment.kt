/*
 * Runs the express catalog root screen: it builds its view binding by hand, sets up a grid
 * recycler with per-type spacing and a span lookup, and sends each view model flow to its view.
 * Three flags are shared between the lifecycle callbacks and the flow collectors: inProgress,
 * isPromoShown and isStop. Together they decide whether the window gets the yellow bar colour, the
 * loading surface colour, or transparent bars with the status bar inset dropped for the promo.
 * onViewCreated creates the layout manager and adapter before the collectors start, and
 * onDestroyView clears both.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.catalog.databinding.RootCatalogExpressFragmentBinding
import ru.melvilor.dmbonus.catalog.ui.expressrootitem.ExpressRootItem
import ru.melvilor.dmbonus.catalog.ui.recycler.CatalogRecyclerSpanSizeLookup
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.ui.ignoreStatusBarSystemInsets
import ru.melvilor.dmbonus.ui.setCustomSystemInsets
import ru.melvilor.dmbonus.ui.setDefaultSystemInsets
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.attachListener
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Implements RecyclerViewProvider by returning the bound recycler view, so that view exists only
 * between onViewCreated and onDestroyView.
 */
@AndroidEntryPoint
class RootCatalogExpressFragment : Hilt_RootCatalogExpressFragment(), RecyclerViewProvider {
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.RootCatalogExpress
    override val defaultWindowBackground: Int get() = R.color.surface_secondary

    // Fails with the id of the first required child view that is missing
    private val binding: RootCatalogExpressFragmentBinding by viewBinding { view: View ->
        var missingId = R.id.app_bar_layout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.big_progress_error_view
            val bigProgressErrorView =
                ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.big_progress_error_view)
            if (bigProgressErrorView != null) {
                missingId = R.id.coollapsing_toolbar_layout
                if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.coollapsing_toolbar_layout) != null) {
                    missingId = R.id.dm_toolbar_view
                    val dmToolbarView = ViewBindings.findChildViewById<DmToolbarView>(view, R.id.dm_toolbar_view)
                    if (dmToolbarView != null) {
                        missingId = R.id.express_header_item_view
                        val expressHeaderItemView =
                            ViewBindings.findChildViewById<ExpressHeaderItemView>(view, R.id.express_header_item_view)
                        if (expressHeaderItemView != null) {
                            missingId = R.id.express_promo_item_view
                            val expressPromoItemView =
                                ViewBindings.findChildViewById<ExpressPromoItemView>(view, R.id.express_promo_item_view)
                            if (expressPromoItemView != null) {
                                missingId = R.id.ll_coollapsing_container
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_coollapsing_container) != null) {
                                    missingId = R.id.recycler_view
                                    val recyclerView =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                    if (recyclerView != null) {
                                        return@viewBinding RootCatalogExpressFragmentBinding(
                                            view as CoordinatorLayout,
                                            appBarLayout,
                                            bigProgressErrorView,
                                            dmToolbarView,
                                            expressHeaderItemView,
                                            expressPromoItemView,
                                            recyclerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds the id that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Created in onViewCreated and shared with the span lookup setup; null outside the view's
     * lifetime.
     */
    private var layoutManager: DMOverScrollGridLayoutManager? = null

    /**
     * Same object the recycler uses; bindState and the attach-listener call both skip silently
     * while it is null.
     */
    private var adapter: RecyclerAdapter? = null
    /**
     * True after onPause or onStop and false after onResume; while it is true, the promo collector
     * changes only views and leaves the window alone.
     */
    private var isStop = false


    /**
     * Clears the view-scoped references before super, so a recreated view always gets a fresh
     * layout manager and adapter.
     */
    override fun onDestroyView() {
        layoutManager = null
        adapter = null
        super.onDestroyView()
    }

    override val viewModel: RootCatalogExpressViewModel by viewModels()

    override val layoutId: Int get() = R.layout.root_catalog_express_fragment

    /**
     * Sets alpha = 1 - ratio * (1 - percent). For an app bar 300 high and a toolbar 100 high,
     * ratio is 4. An offset of 0 gives 1 - 4 = -3, an offset of -150 gives percent 0.75 and alpha
     * 0, and an offset of -200 gives percent 1 and alpha 1. The toolbar therefore shows only in
     * the last quarter of the collapse. coerceAtLeast(1) guards only the ratio division.
     */
    private fun handleToolbar(verticalOffset: Int) {
        DelegateBinder.safeLet(binding.appBarLayout, binding.dmToolbarView, action = { abl, tlb ->
            val totalToolbarWitchStatusBar = abl.height + tlb.height
            val ratio = totalToolbarWitchStatusBar.toFloat() / tlb.height.coerceAtLeast(1)
            val percent = min(abs(verticalOffset.toFloat()) / (abl.height - tlb.height), 1f)
            tlb.alpha = 1f - (ratio - percent*ratio)
        })
    }

    /**
     * Forwards the item list to the adapter; does nothing before the adapter exists or after the
     * view is destroyed.
     */
    fun bindState(promoPageState: List<RecyclerItem>) {
        adapter?.bindState(promoPageState)
    }

    /**
     * Set by the request-state collector; onStart and the promo collector read it so they don't
     * paint the yellow colour over the loading colour.
     */
    private var inProgress = false
    /**
     * Recorded even while stopped, so onResume can restore the promo window setup later.
     */
    private var isPromoShown = false

    /**
     * Undoes the promo window setup when the screen leaves the foreground. It restores the yellow
     * bars, then uses default insets on API 30+ or stops ignoring the status bar inset below that.
     */
    override fun onPause() {
        super.onPause()
        isStop = true
        activity?.window?.let {
            val whiteTitleBarColor = R.color.express_header_yellow
            it.changeSystemBarsColorByRes(whiteTitleBarColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.setDefaultSystemInsets()
            } else {
                it.ignoreStatusBarSystemInsets(false)
            }
        }
    }

    /**
     * Repeats the promo branch of the promo collector, because emissions arriving while isStop was
     * true did not touch the window.
     */
    override fun onResume() {
        super.onResume()
        isStop = false
        if (isPromoShown) {
            activity?.window?.let {
                it.changeSystemBarsColorByRes(R.color.colorTransparent)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.setCustomSystemInsets(top = 0, lightStatus = true)
                } else {
                    it.ignoreStatusBarSystemInsets(true)
                }
            }
        }
    }

    /**
     * Applies the yellow bars before super unless a load is running; during a load the request
     * collector has already set the surface colour.
     */
    override fun onStart() {
        if (!inProgress) {
            activity?.window?.let {
                val whiteTitleBarColor = R.color.express_header_yellow
                it.changeSystemBarsColorByRes(whiteTitleBarColor)
            }
        }

        super.onStart()
    }

    /**
     * Stops the view model's observers and marks the screen stopped; the view's coroutines
     * themselves keep running until the view is destroyed.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stopObservers()
        isStop = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One column count is reused by the layout manager, the spacing decoration and the span
        // lookup, so all three agree on the grid.
        val spanCount = CatalogRecyclerSpanSizeLookup.getSpan(168f)


        layoutManager = DMOverScrollGridLayoutManager(requireContext(), spanCount)

        val binding = binding
        // Kept hidden but laid out until the header flow emits something other than EMPTY_CATALOG.
        binding.expressHeaderItemView.visibility = View.INVISIBLE
        // Every app bar offset change recomputes the toolbar alpha.
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            handleToolbar(verticalOffset)
        }

        binding.recyclerView.apply {
            // The qualified this is needed because inside apply a bare layoutManager would refer
            // to the RecyclerView's own property.
            layoutManager = this@RootCatalogExpressFragment.layoutManager
            addItemDecoration(
                object: RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        recyclerView: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Spacing is chosen by the type of the item view; any other type keeps the
                        // offsets it was given.
                        when(view) {
                            is TitleItem.View -> {
                                // Only the title whose state id matches gets the 24dp top gap;
                                // other titles get no offsets.
                                if(view.state?.id == "EXPRESS_CATALOG_TITLE_ID"){
                                    outRect.apply {
                                        left = 16f.dpToPx()
                                        right = 16f.dpToPx()
                                        top = 24f.dpToPx()
                                        bottom = 0f.dpToPx()
                                    }
                                }
                            }
                            is SearchInput.View -> {
                                outRect.apply {
                                    left = 16f.dpToPx()
                                    right = 16f.dpToPx()
                                    top = 16f.dpToPx()
                                    bottom = 0f.dpToPx()
                                }
                            }
                            is ExpressRootItem.View -> {
                                // Express tiles get 4dp on every side, replaced by 16dp on
                                // whichever sides touch the grid's outer edges.
                                val space  = 4f
                                val edge  = 16f
                                val columnCount = spanCount
                                // Searches the whole adapter from the front for the first express
                                // item on every offset call, so the cost grows with item count; -1
                                // if none is found.
                                val firstIndex = (recyclerView.adapter as RecyclerAdapter).run {
                                    var result = -1
                                    for (i in 0 until itemCount) {
                                        if(getItem(i) is ExpressRootItem.State) {
                                            result = i
                                            break
                                        }else{
                                            continue
                                        }
                                    }
                                    result
                                }
                                // Same search from the back, giving the adapter position of the
                                // last express item.
                                val lastIndex = (recyclerView.adapter as RecyclerAdapter).run {
                                    var result = -1
                                    for (i in itemCount-1 downTo 0) {
                                        if(getItem(i) is ExpressRootItem.State) {
                                            result = i
                                            break
                                        }else{
                                            continue
                                        }
                                    }
                                    result
                                }


                                // Position within the run of express items; if the layout manager
                                // is null, the raw position is taken as 0.
                                val childPosition = (recyclerView.layoutManager?.getPosition(view)?: 0)-firstIndex

                                // The row maths treats express items as one contiguous run that
                                // starts a new row. With 2 columns, firstIndex 3 and lastIndex 9,
                                // relative positions 0 and 1 form the first row.
                                val isFirstRow = childPosition < columnCount
                                // Continuing the example, (9 - 3) / 2 * 2 = 6, so relative
                                // position 6 (adapter position 9) alone counts as the last row;
                                // integer division rounds down to the start of the last row.
                                val isLastRow = childPosition >= (lastIndex - firstIndex) / columnCount * columnCount

                                val lastSpanIndex = columnCount - 1
                                val spanIndex = childPosition % columnCount
                                outRect.apply {
                                    this.left = space.dpToPx()
                                    this.top = space.dpToPx()
                                    this.right = space.dpToPx()
                                    this.bottom = space.dpToPx()

                                    // Edge values are applied after the 4dp defaults so they win;
                                    // one tile can get several edges, such as a corner tile.
                                    if (spanIndex == 0) this.left = edge.dpToPx()
                                    if (spanIndex == lastSpanIndex) this.right = edge.dpToPx()
                                    if (isFirstRow) this.top = edge.dpToPx()
                                    if (isLastRow) this.bottom = edge.dpToPx()
                                }
                            }
                        }
                    }
                }
            )

            // Turns off change animations so rebinding an updated item redraws it in place without
            // a cross-fade.
            itemAnimator.apply {
                if (this is SimpleItemAnimator) {
                    supportsChangeAnimations = false
                }
            }
            // The same adapter instance goes to both the recycler and the fragment field, so
            // bindState reaches the list shown on screen.
            adapter = RecyclerAdapter().apply {
                this@RootCatalogExpressFragment.adapter = this
            }

            // The span lookup is built only after the adapter exists, because it takes the adapter
            // to size each position.
            this@RootCatalogExpressFragment.adapter?.apply {
                this@RootCatalogExpressFragment.layoutManager?.spanSizeLookup =
                    CatalogRecyclerSpanSizeLookup(spanCount, this)
            }
        }

        // Starts the view model before the collectors subscribe; collection is tied to the view
        // lifecycle, so it ends with onDestroyView.
        viewModel.start()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recyclerViewState.collect {
                // Before each list is bound, each recommendations item's id is mapped to a
                // listener that calls its onView callback. The spread turns the list into mapOf's
                // vararg pairs.
                adapter?.setAttachListeners(mapOf(
                    * it.filterIsInstance<GoodsRecommendationsListItem.State>().map {
                        it.provideId() to attachListener { it.onView?.invoke() }
                    }.toTypedArray()
                ))
                bindState(promoPageState = it)}
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestStateFlow.collect {
                // Progress sets the surface colour and inProgress; any other state restores
                // yellow. Either way the progress/error view is bound last.
                when (it) {
                    is RequestState.Progress -> {
                        inProgress = true
                        activity?.window?.let {
                            val whiteTitleBarColor = R.color.surface_secondary
                            it.changeSystemBarsColorByRes(whiteTitleBarColor)
                        }
                    }
                    else -> {
                        inProgress = false
                        activity?.window?.let {
                            val whiteTitleBarColor = R.color.express_header_yellow
                            it.changeSystemBarsColorByRes(whiteTitleBarColor)
                        }
                    }
                }
                binding.bigProgressErrorView.bindState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expressPromoItem.collect {
                // Visibility and isPromoShown follow every emission, but the window is changed
                // only while the screen is not stopped.
                binding.expressPromoItemView.visibility = if (it != null) View.VISIBLE else View.GONE
                isPromoShown = it != null
                if (!isStop) {
                    // A promo makes the status bar transparent and drops its top inset: custom
                    // insets on API 30+, ignored insets on older versions.
                    if (it != null) {
                        activity?.window?.let {
                            val whiteTitleBarColor = R.color.colorTransparent
                            it.changeSystemBarsColorByRes(whiteTitleBarColor)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                it.setCustomSystemInsets(
                                    top = 0,
                                    lightStatus = true
                                )
                            } else {
                                it.ignoreStatusBarSystemInsets(true)
                            }
                        }
                        binding.expressPromoItemView.bindState(it)
                    } else if (!inProgress) {
                        activity?.window?.let {
                            val whiteTitleBarColor = R.color.express_header_yellow
                            it.changeSystemBarsColorByRes(whiteTitleBarColor)
                        }


                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toolbarState.collect {
                // Toolbar content comes straight from its flow; only its alpha is driven by
                // scrolling.
                binding.dmToolbarView.bindState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expressHeaderItem.collect {
                when(it) {
                    // INVISIBLE rather than GONE keeps the header's space in the collapsing layout
                    // when the catalog is empty.
                    ExpressHeaderItem.EMPTY_CATALOG -> binding.expressHeaderItemView.visibility = View.INVISIBLE
                    else -> binding.expressHeaderItemView.visibility = View.VISIBLE
                }
                binding.expressHeaderItemView.bindState(it)
            }
        }
    }

    /**
     * Reads the binding, so calling it outside the view's lifetime fails.
     */
    override fun provideRecyclerView(): RecyclerView =
        binding.recyclerView
}
