/*
 * Shows the express catalog as a grid in a RecyclerView under a collapsing app bar, with a promo
 * view, a header, a toolbar and a progress/error view around it. onViewCreated looks up the views
 * and passes one span count to the grid layout manager, the span size lookup and an item
 * decoration. It then calls viewModel.start() and launches one collector per view model flow, and
 * each collector feeds its state to one view. The app bar offset sets the toolbar alpha through
 * handleToolbar, and the status bar color is switched while the fragment is started.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import d8.h_2
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItemView
import ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerSpanSizeLookup
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

@AndroidEntryPoint
class RootCatalogExpressFragment : BaseMVVMHiltFragment<RootCatalogExpressViewModel>(),
        RecyclerViewProvider {

    override val screenName = Analytics.ScreenName.RootCatalogExpress
    override val viewModel: RootCatalogExpressViewModel by viewModels()
    override val layoutId = R.layout.root_catalog_express_fragment
    override fun getDefaultWindowBackground() = R.color.colorSqueeze

    /**
     * Returns the lateinit recycler, so calling it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override fun provideRecyclerView() = recycler

    private lateinit var recycler: RecyclerView
    private lateinit var appbar: AppBarLayout
    private lateinit var expressPromo: ExpressPromoItemView
    private lateinit var progressError: BigProgressErrorView
    private lateinit var toolbar: DmToolbarView
    private lateinit var expressHeader: ExpressHeaderItemView
    private lateinit var adapter: RecyclerAdapter
    private lateinit var layoutManager: DMOverScrollGridLayoutManager

    override fun onStart() {
        // The yellow status bar is set before super.onStart(), and onStop puts white back after
        // super.onStop(), so the yellow color lasts only while the fragment is started.
        requireActivity().changeStatusBarColor(R.color.express_header_yellow)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        requireActivity().changeStatusBarColor(R.color.colorWhite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expressPromo = view.findViewById(R.id.root_catalog_express_promo)
        appbar = view.findViewById(R.id.root_catalog_express_appbar)
        recycler = view.findViewById(R.id.root_catalog_express_recycler)
        progressError = view.findViewById(R.id.root_catalog_express_progress_error)
        toolbar = view.findViewById(R.id.root_catalog_express_toolbar)
        expressHeader = view.findViewById(R.id.root_catalog_express_header)
        // The header starts INVISIBLE rather than GONE, so it keeps its layout space until the
        // expressHeaderItem collector decides whether to show it.
        expressHeader.visibility = View.INVISIBLE
        // This one span count is shared by the layout manager, the span size lookup and the
        // decoration's column and row math, so all three must use the same value.
        val span = RecyclerSpanSizeLookup.getSpan(168f)

        layoutManager = DMOverScrollGridLayoutManager(requireContext(), span)
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            handleToolbar(verticalOffset)
        })
        recycler.layoutManager = layoutManager
        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                recyclerView: RecyclerView,
                state: RecyclerView.State
            ) {
                if (view is TitleItem.View) {
                    // Only the title with this id gets offsets. Other TitleItem views leave
                    // outRect untouched.
                    if (view.state?.id == "EXPRESS_CATALOG_TITLE_ID") {
                        outRect.left = 16f.dp
                        outRect.right = 16f.dp
                        outRect.top = 24f.dp
                        outRect.bottom = 0f.dp
                    }
                } else if (view is SearchInput.View) {
                    outRect.left = 16f.dp
                    outRect.right = 16f.dp
                    outRect.top = 16f.dp
                    outRect.bottom = 0f.dp
                } else if (view is ExpressRootItem.View) {
                    val padding = 4f
                    val bigPadding = 16f

                    // The cast assumes the recycler's adapter is a RecyclerAdapter, which holds
                    // because onViewCreated sets it below.
                    val recyclerAdapter = recyclerView.adapter as RecyclerAdapter

                    // Both scans walk the whole adapter on every call, once for each catalog cell,
                    // to find the first and last ExpressRootItem.State. A value stays -1 if no
                    // such state is found.
                    var firstCatalogItemIndex = -1

                    for (i in 0 until recyclerAdapter.itemCount) {
                        if (recyclerAdapter.getItem(i) is ExpressRootItem.State) {
                            firstCatalogItemIndex = i
                            break
                        }
                    }

                    var lastCatalogItemIndex = -1

                    for (i in recyclerAdapter.itemCount - 1 downTo 0) {
                        if (recyclerAdapter.getItem(i) is ExpressRootItem.State) {
                            lastCatalogItemIndex = i
                            break
                        }
                    }

                    // If the recycler has no layout manager, the raw position falls back to 0
                    // before the first catalog index is subtracted.
                    val position =
                        (recyclerView.layoutManager?.getPosition(view)
                            ?: 0) - firstCatalogItemIndex
                    // Positions count from the first catalog item, so the first row is positions
                    // below span. With span 2, catalog items at adapter indexes 3 to 8 give
                    // positions 0 to 5. isLast then holds from position (5 / 2) * 2 = 4,
                    // which is 4 and 5.
                    val isFirst = position < span
                    val isLast = position >= ((lastCatalogItemIndex - firstCatalogItemIndex) / span) * span
                    outRect.left = padding.dp
                    outRect.top = padding.dp
                    outRect.right = padding.dp
                    outRect.bottom = padding.dp
                    // A cell in the first column gets the wide left edge, and one in the last
                    // column gets the wide right edge. With span 2, position 3 gives 3 % 2 = 1 =
                    // span - 1, so its right is 16dp and its left stays 4dp. With span 1, both
                    // edges get 16dp.
                    if ((position % span) == 0) {
                        outRect.left = bigPadding.dp
                    }
                    if ((position % span) == span - 1) {
                        outRect.right = bigPadding.dp
                    }
                    if (isFirst) {
                        outRect.top = bigPadding.dp
                    }
                    if (isLast) {
                        outRect.bottom = bigPadding.dp
                    }

                }
            }
        })

        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        adapter = RecyclerAdapter()
        recycler.adapter = adapter
        // The span lookup reads from the adapter, so it is attached only after the adapter is
        // created.
        layoutManager.spanSizeLookup = RecyclerSpanSizeLookup(span, adapter)

        // start() runs before the collectors below begin. The flows' type and replay behavior
        // decide whether early emissions still reach the views.
        viewModel.start()

        // Each collector runs in the view lifecycle scope, so it is cancelled when the fragment's
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recyclerViewState.collect {
                adapter.bindState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.requestStateFlow.collect {
                progressError.bindState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expressPromoItem.collect {
                // A null item hides the promo view and skips binding, so the view keeps whatever
                // state it last had.
                expressPromo.isVisible = it != null
                it?.let {
                    expressPromo.bindState(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.toolbarState.collect {
                toolbar.bindState(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.expressHeaderItem.collect {
                // Every header state except EMPTY_CATALOG makes the header visible. bindState runs
                // in both cases.
                if (it == ExpressHeaderItem.EMPTY_CATALOG) {
                    expressHeader.visibility = View.INVISIBLE
                } else {
                    expressHeader.visibility = View.VISIBLE
                }
                expressHeader.bindState(it)
            }
        }
    }

    // Fades the toolbar in as the app bar collapses
    private fun handleToolbar(verticalOffset: Int) {
        // The toolbar height is used as an Int divisor, so it must be laid out with a nonzero
        // height. For example, appbar 300 and toolbar 100 give bigOffset 400, stepsNumber 4 and
        // maxSmallOffset 200.
        val bigOffset = appbar.height + toolbar.height
        val stepsNumber = bigOffset / toolbar.height
        val smallOffset = abs(verticalOffset.toFloat())
        val maxSmallOffset = appbar.height - toolbar.height
        // Continuing the example, an offset of -100 gives a ratio of 0.5, remaining = 4 - 2 = 2
        // and alpha -1. An offset of -150 gives 0.75, remaining 1 and alpha 0. An offset of -200
        // or beyond is capped at 1, which gives remaining 0 and alpha 1.
        val roundedCurrentStep = min(smallOffset / maxSmallOffset, 1f)
        val remainingSteps = stepsNumber.toFloat() - roundedCurrentStep * stepsNumber.toFloat()
        toolbar.alpha = 1 - remainingSteps
    }

    /**
     * Pushes a list straight into the adapter, the same way the recyclerViewState collector does,
     * so whichever call comes last wins. It needs onViewCreated to have run first.
     */
    fun bindState(promoPageState: List<h_2>) {
        adapter.bindState(promoPageState)
    }
}
