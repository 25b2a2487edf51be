/*
 * Shows a product's paged reviews in a RecyclerView, with a product title header, a toolbar and a
 * price/basket view, all fed from AllReviewsViewModel2 flows that are collected while the view is
 * at least STARTED. The selected filters and sort go into the saved-state bundle, which
 * viewModel.start receives again when the view is recreated. A scroll listener sums dy and sets
 * toolbar elevation. When hasReviewId is true, it also posts title visibility and padding
 * runnables; otherwise it switches the toolbar state. onStart subscribes to the exchanger under a
 * key and onStop unsubscribes with the same key, so the listener is registered only between these
 * two calls.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.producttobasket.NewProductPriceItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import kotlin.math.abs

/**
 * Все отзывы о товаре
 */
class AllReviewsFragment : HiltFragmentBase(), AppBarController {

    /**
     * Obtained with viewModels(), so it is tied to the fragment and outlives view recreation while
     * the view fields below are rebuilt.
     */
    override val viewModel: AllReviewsViewModel2 by viewModels()
    /**
     * The view fields are set in onViewCreated and set to null in onDestroyView, so every use goes
     * through a null check.
     */
    var productTitleView: ReviewProductTitleItemView? = null
    public override var recyclerView: RecyclerView? = null
    var adapter: RecyclerAdapter? = null
    /**
     * Not cleared in onDestroyView; only resetAppBar drops this reference.
     */
    private var appBarLayout: AppBarLayout? = null

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.AllReviewsFragment
    override val defaultBackgroundColor: Int
        get() = R.color.surface_secondary
    override val layoutRes: Int
        get() = R.layout.all_reviews_fragment

    override fun resetAppBar() {
        appBarLayout = null
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return appBarLayout
    }

    /**
     * Dropping these references stops the fragment from holding the destroyed view tree between
     * onDestroyView and a new onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        productTitleView = null
        adapter = null
        recyclerView = null
    }

    /**
     * Filters are written only when non-null, while the sort selection is always put, even if it
     * is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.apply {
            selectedFilters?.let { filters ->
                outState.putStringArrayList("ALL_REVIEWS_FILTERS", filters)
            }
            outState.putParcelable("ALL_REVIEWS_SELECTED_SORT", sortSelection)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // Registered here and removed in onStop under the same key, so itemClickListener
            // receives exchanger events only while the fragment is started.
            goodsDelegate.onDataLoaded(viewModel::bindProductToBasketButton)
            exchanger.subscribe("ALL_REVIWS_SORT_SELECTION_OBSERVER", itemClickListener)
        }
    }

    override fun onStop() {
        super.onStop()
        viewModel.unsubscribeExchanger()
        viewModel.exchanger.unsubscribe("ALL_REVIWS_SORT_SELECTION_OBSERVER")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any view lookup; requireArguments throws if the fragment was created without
        // arguments.
        viewModel.start(requireArguments(), savedInstanceState)

        appBarLayout = view.findViewById(R.id.all_reviews_appbar_layout)
        productTitleView = view.findViewById(R.id.all_review_product_title)
        val toolbarView = view.findViewById<DmToolbarView>(R.id.all_reviews_toolbar)
        recyclerView = view.findViewById(R.id.all_reviews_recycler_view)

        val productPriceView = view.findViewById<NewProductPriceItemView>(R.id.all_review_product_price)
        val progressView = view.findViewById<BigProgressErrorView>(R.id.all_reviews_list_progress_error)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.apply { disableChangeAnimations() }

        // The XML top margin falls back to 0 when the title view is missing or its params are not
        // MarginLayoutParams. The safe top inset is then added to it, so an inset of 24px and a
        // margin of 8px give 32px.
        val topMargin = productTitleView?.let {
            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        }.orZeroInt()
        val titleTopMargin = getSafeTopInset(view) + topMargin
        productTitleView?.let { setTopMargin(titleTopMargin, it) }

        // The view model serves as the adapter's paging callback, and SimpleBottomLoading is shown
        // at the list end while more items load.
        adapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
        recyclerView?.adapter = adapter

        // Bound from the requestState collector so that the list and the full-screen
        // progress/error view switch together.
        val recyclerPagedProgress = RecyclerPagedProgress(
            recyclerView = recyclerView,
            progressError = progressView
        )
        recyclerView?.addOnScrollListener(scrollListener)

        val owner = viewLifecycleOwner
        // Each collector uses viewLifecycleOwner and restarts whenever the view reaches STARTED,
        // then is cancelled below that state or when the view is destroyed.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toolbarState.collect { state ->
                    state?.let {
                        toolbarView.bindState(state)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestState.collect { state ->
                    recyclerPagedProgress.bindState(state)
                    // The same rule is applied in the basketButton collector, so whichever flow
                    // emits last still sets the correct visibility. A null basket state leaves
                    // visibility unchanged there.
                    productPriceView.isVisible =
                        state is RequestState.Idle
                            && viewModel.basketButton.value != null

                    // Elevation depends on requestState, so it is recomputed after each state
                    // change as well as on scroll.
                    animateToolbarElevation()
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.basketButton.collect { state ->
                    state?.let {
                        productPriceView.isVisible =
                            viewModel.requestState.value is RequestState.Idle
                        productPriceView.bindState(state)
                    }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.infinityState.collect { state ->
                    state?.let { adapter?.bindState(state) }
                }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.productTitle.collect { state ->
                    state?.let {
                        productTitleView?.bindState(state)

                        // With a review id, the title stays visible only while the list's scrollY
                        // is at most collapseThresholdPx.
                        if (viewModel.hasReviewId()) {
                            productTitleView?.let { titleView ->
                                titleView.isVisible = recyclerView?.scrollY.orZeroInt() <= collapseThresholdPx
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll listener's running sum of dy. It starts at 0 when the fragment is created, not from
     * the list's real position; PaddingScrollRunnable pins the list to its top while it is 0.
     */
    @JvmField
    var scrollOffset = 0

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Starts as true and changes only when |dy| is at least 5, so jitter keeps the last
        // direction. For example, dy=3 leaves it alone and dy=-7 sets it to true.
        private var isScrollingUp = true

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val deltaYThresholdPx = collapseThresholdPx

            animateToolbarElevation()
            if (abs(dy) >= 5) {
                isScrollingUp = dy < 0
            }
            // The sum is never reset, so it drifts from the real position if the list is moved
            // without scroll events.
            scrollOffset += dy
            if (viewModel.hasReviewId()) {
                // The flag is true while the offset is within the threshold or the user scrolls
                // up. If the threshold is 1500px, an offset of 2000 with a downward scroll gives
                // false.
                val isReadyForCollapse = scrollOffset <= deltaYThresholdPx || isScrollingUp
                productTitleView?.let { titleView ->
                    titleView.post(ProductTitleVisibilityRunnable(titleView, isReadyForCollapse))
                }
                // Posted through the title view so the runnables run later on the main thread
                // rather than inside the scroll callback. They receive the title height when the
                // flag is true and 0 otherwise.
                if (isReadyForCollapse) {
                    val offset = resources.getDimension(R.dimen.reviews_product_title_height).toInt()
                    productTitleView?.post(PaddingScrollRunnable(this@AllReviewsFragment, offset))
                } else {
                    productTitleView?.post(PaddingScrollRunnable(this@AllReviewsFragment, 0))
                }
            } else {
                // Passes true once the summed offset passes the threshold, for example 1600 >
                // 1500.
                viewModel.setupToolbar(scrollOffset > deltaYThresholdPx)
                productTitleView?.let { titleView ->
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The flag is true only when the first visible item is not 0 and the user is
                    // scrolling up. With item 3 visible and dy=-10 it is true; with item 0 visible
                    // it is always false.
                    val isReadyForCollapse = !(linearLayoutManager.findFirstVisibleItemPosition() == 0 || !isScrollingUp)
                    titleView.post(ProductTitleVisibilityRunnable(titleView, isReadyForCollapse))
                }
            }
        }
    }

    /**
     * Declared after scrollListener but read only inside its callbacks, which run after
     * construction has finished.
     */
    private val collapseThresholdPx = DimensionUtils.dpToPx(Dp(500f))

    /**
     * The value is 4dp in pixels when requestState is Idle and the list can still scroll toward
     * its top, and 0 otherwise. It is set on both the app bar and the title so they stay level.
     */
    fun animateToolbarElevation() {
        val isTopOrError = viewModel.requestState.value is RequestState.Idle
        val shouldUseElevation = recyclerView?.canScrollVertically(-1) == true
        val elevationValue = when {
            isTopOrError && shouldUseElevation -> DimensionUtils.dpToPx(Dp(4f)).toFloat()
            else -> 0f
        }

        appBarLayout?.elevation = elevationValue
        productTitleView?.elevation = elevationValue
    }
}
