/*
 * Fragment that draws a basket list screen from its view model. While the view is at least started
 * it collects four flows: the scroll-to-top signal, screen state, recommendations and bought-it
 * carousel. It also observes a set of LiveData streams, each bound to a handler. Many handlers
 * pass the fragment (and sometimes the recycler) to the emitted state object, which then acts on
 * the views itself. A scroll listener turns swipe-to-refresh on or off and reports to the view
 * model whether the list is at its top. Feed analytics flags and lists are read from and written
 * to the view model.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.apm.trackScreenRender
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import kotlin.math.max

/**
 * The fragment is the callback target for basket list events and for price-applied city changes,
 * which it forwards to the view model.
 */
class BasketListFragment : ElementsLoadingFragment<BasketListViewModel, BasketListElementsParams>(), BasketListCallback, GoodsListPriceAppliedCityChangedListener {

    /**
     * Injected once and handed to the city view holder as its flow manager in
     * priceAppliedCityViewHolderParams.
     */
    override val goodsListPriceAppliedCityManager: GoodsListPriceAppliedCityManager by inject()
    val viewModel: BasketListViewModel by viewModel()

    override val fragmentViewModel: FragmentViewModel
        get() = viewModel

    /**
     * Built anew on each read; its scroll listener is the same scrollCallback instance every time,
     * and no default item params are given.
     */
    override val elementsCallback: MainConstructorParams
        get() = MainConstructorParams(
            defaultItemParams = null,
            scrollListener = scrollCallback,
        )

    /**
     * Each read creates a new adapter over basket_list_loading, with rv as the recycler and
     * rlLoading as the loading view, no footer, no filter button and the default loader behaviour
     * off.
     */
    override val loadingLayout : HasRecyclerLayoutParamsElementsLoadingAdapter
        get() = HasRecyclerLayoutParamsElementsLoadingAdapter(R.layout.basket_list_loading, R.id.rv, R.id.rlLoading, footerView = null, hasFilterButton = false, hasDefaultLoaderBehavior = false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner is captured once so every collector below stops with the view,
        // not with the fragment; repeatOnLifecycle cancels collection on STOPPED and restarts it
        // on STARTED.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.needScrollToTop.collect { needScroll ->
                    if (needScroll) {
                        // Posting defers the scroll until the view's pending layout work has run,
                        // so it acts on the laid-out list.
                        view.post { scrollToTop() }
                    }
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state ->
                    collectScreenState(view, state)
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recommendationsState.collect { item: RecyclerItem? ->
                    collectRecommendationsState(item)
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.boughtItRecommendationState.collect { item: RecyclerItem? ->
                    collectBoughtItRecommendationState(item)
                }
            }
        }
    }

    override fun handleObservers() {
        super.handleObservers()
        // Each pair links a LiveData to its handler; the app bar entry first turns the header
        // height value into a top and range pair, which its map step passes to setAppBar.
        observeEach(
            viewModel.recyclerLiveData to ::collectRecycler,
            viewModel.menuLiveData to ::collectBasketMenu,
            viewModel.filterCarouselLiveData to ::collectCarouselTabs,
            viewModel.messageViewActionLiveData to ::collectMessageViewAction,
            viewModel.showMessageOnPopupLiveData to ::collectSnackbarAction,
            viewModel.eventLiveData to ::collectEventAction,
            State<Unit>(
                toState = viewModel.postFeedAnalyticLiveData,
                action = { toggleFeedAnalytic() }
            ),
            State(
                toState = viewModel.appBarHeaderHeightLiveData,
                action = {
                    (it.top to it.range)
                },
                map = {
                    setAppBar(it.first, it.second)
                }
            ),
            viewModel.resultProcessedLiveData to ::collectResultProcessed,
            viewModel.repeatRequestLiveData to ::collectRepeatRequest,
            viewModel.promotionErrorMessage to ::collectPromotionErrorMessage,
        )
    }

    /**
     * Applies one screen state to the views. A progress image is bound only for a Progress state
     * that carries one, and an empty basket also expands the app bar.
     */
    private fun collectScreenState(view: View, state: BasketListViewModel.ScreenState) {
        val requestState = state.requestState
        if (requestState is RequestState.Progress && requestState.image != null) {
            bindProgressImage(requestState.image)
        }
        if (state.isEmpty) {
            appBarLayout?.setExpanded(true)
        }
        headerContainer?.isVisible = state.isHeaderVisible
        emptyView?.isVisible = state.isEmpty
        availableGoodsContainer?.isVisible = state.hasAvailableGoods
        emptyContainer?.isVisible = state.isEmpty
        unavailableGoodsContainer?.isVisible = state.hasUnavailableGoods
        // The empty container goes back to wrap-content height on every state, whatever height it
        // had before.
        emptyContainer?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Posted so the state is applied after the visibility changes above have been laid out.
        contentContainer?.post { applyScreenState(state) }
        progressErrorView?.bindState(state.requestState)
        // Without any goods the progress view fills the screen, otherwise it takes limited or natural height
        if (!state.hasAvailableGoods && !state.hasUnavailableGoods && !state.hasOtherItems) {
            progressErrorView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (viewModel.isProgressHeightLimited()) {
            // Three quarters of the empty view.s height (0 without one), truncated, but
            // never below PROGRESS_MIN_HEIGHT; for example, 800 gives 600 unless the minimum is
            // larger.
            val height = max(((emptyView?.height ?: 0) * 0.75).toInt(), PROGRESS_MIN_HEIGHT)
            progressErrorView?.layoutParams?.height = height
        } else {
            progressErrorView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Render tracking runs after every screen state, not only the first.
        trackScreenRender(view, this, viewModel.apmReporter)
    }

    /**
     * A null item or one that is not a recommendations state is ignored, so the view keeps what it
     * last showed.
     */
    private fun collectRecommendationsState(item: RecyclerItem?) {
        if (item != null) {
            // The first bound state reports that recommendations were shown
            if (recommendationsView?.state == null && item is GoodsRecommendationsListItem.State) {
                item.onView?.invoke()
            }
            if (item is GoodsRecommendationsListItem.State) {
                recommendationsView?.bindState(item)
            }
        }
    }

    /**
     * Shows and binds the carousel only for a carousel state; null or any other item type hides
     * it, and nothing happens when the view is absent.
     */
    private fun collectBoughtItRecommendationState(item: RecyclerItem?) {
        val carouselView = boughtItRecommendationView
        if (carouselView != null) {
            if (item != null && item is CarouselItem.State) {
                carouselView.visibility = View.VISIBLE
                carouselView.bindState(item)
            } else {
                carouselView.visibility = View.GONE
            }
        }
    }

    private fun collectRepeatRequest(it: BasketRepeatRequestState) {
        // The repeat-request state does its own view recalculation against this fragment.
        it.activateReCalculateViews(this@BasketListFragment)
    }

    private fun collectResultProcessed() {
        // Called when a result has been processed, it stops the pull-to-refresh spinner if the
        // layout exists.
        refreshLayout?.let { it.isRefreshing = false }
    }

    private fun collectEventAction(it: BasketContainerEvents) {
        it.toggleEventByView(this@BasketListFragment)
    }

    private fun collectSnackbarAction(it: SnackbarAction) {
        it.toggleSnackbarActionByView(this@BasketListFragment)
    }

    private fun collectMessageViewAction(it: BasketListMessageViewAction) {
        // The message action also gets the recycler so it can act on the list directly.
        it.activateMessageViewAction(this@BasketListFragment, rv)
    }

    private fun collectCarouselTabs(it: DoubleContainerListItem.State?) {
        carouselContainer?.bindState(it)
    }

    private fun collectBasketMenu(it: BasketListMenuState?) {
        // With no menu the update is skipped, so a menu state that arrives early is not applied.
        menu?.updateMenuItems(it, this@BasketListFragment)
    }

    private fun collectRecycler(it: RecyclerRequestState) {
        // The recycler state object updates rv itself, given this fragment as its view.
        it.activateRecyclerView(view = this@BasketListFragment, rv = rv)
    }

    /**
     * These getters hand the base class this screen's views; subtitle and bottom sheet are null,
     * so the base class gets nothing for them.
     */
    override val presentationType: AnalyticEventScreenName
        get() = AnalyticEventScreenName.BASKET

    override val containerView: View?
        get() = llContainer

    override val appBarLayout: AppBarLayout?
        get() = abl

    override val refreshLayout: RefreshLayout?
        get() = refresh

    override val collapsingToolbar: CollapsingToolbarLayout?
        get() = collapsingToolbarLayout

    override val toolbar: Toolbar?
        get() = toolbar_bar

    override val subTitle: TextView?
        get() = null

    override val headerView: HeaderView?
        get() = headerView

    override val bottomSheetBehavior: BottomSheetBehavior<*>?
        get() = null

    override val recommendationsView: GoodsRecommendationsListItemView?
        get() = grlvRecommended

    /**
     * Runnable from the base class that re-enables swipe-to-refresh when posted.
     */
    private val toggleSwipe: ToggleSwipeToRefreshRunnable?
        get() = frontSwipeRunnable

    /**
     * Swipe-to-refresh is offered only while the first item is fully visible. Position 0 posts the
     * runnable through the shared handler and reports true; position 3 disables swipe at once and
     * reports false; a null position does nothing.
     */
    private val scrollCallback = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            llmWrapper?.findFirstCompletelyVisibleItemPosition()?.let { firstItemPosition ->
                if (firstItemPosition == 0) {
                    toggleSwipe?.let { swipe -> activityViewModelProvider.melvilorHandler.get().post(swipe) }
                    viewModel.notifyUserScroll(true)
                } else {
                    toggleSwipe?.isEnabled = false
                    viewModel.notifyUserScroll(false)
                }
            }
        }
    }

    /**
     * The progress and error view and the filter carousel are the containers the base class treats
     * as front views.
     */
    override val frontContainersList: List<View?>
        get() = listOf(progressErrorView, carouselContainer)

    /**
     * Built on each read with the view lifecycle scope, so it must only be read while the view
     * exists; city changes show a snackbar through snackBarShowCityChanged.
     */
    override val priceAppliedCityViewHolderParams: PriceAppliedCityViewHolderParams
        get() = PriceAppliedCityViewHolderParams(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            flowManager = goodsListPriceAppliedCityManager,
            fragmentManager = childFragmentManager,
            cityChangedListener = ::snackBarShowCityChanged.asListener()
        )

    /**
     * Every position takes the same span count, so a new lookup object gives a uniform grid.
     */
    override val getDefaultSpanSizeLookup: GridLayoutManager.SpanSizeLookup
        get() = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return BASKET_ITEM_DEFAULT_SPAN_SIZE
            }
        }

    override val isNestedLayout: Boolean
        get() = true

    /**
     * The feed analytics flags and list live in the view model; these getters and the setters
     * below only forward to it.
     */
    override val isAnalyticFeedInitState: Boolean
        get() = viewModel.isAnalyticFeedInitState

    override val isFullFeedSent: Boolean
        get() = viewModel.isFullFeedSent

    override val isEmptyFeedSent: Boolean
        get() = viewModel.isEmptyFeedSent

    override val feedList: List<Feed>
        get() = viewModel.feedList

    override val feedAnalyticEventSender: FeedAnalyticEventSender
        get() = viewModel.feedAnalyticEventSender

    override fun setEmptyFeedSent() {
        viewModel.setEmptyFeedSent()
    }

    override fun setFullFeedSent() {
        viewModel.setFullFeedSent()
    }

    /**
     * Suspends for as long as the view model's setFeedList does.
     */
    override suspend fun setFeedList(list: List<Feed?>) {
        viewModel.setFeedList(list)
    }

    override fun setIsAnalyticFeedInitState(value: Boolean) {
        viewModel.setIsAnalyticFeedInitState(value)
    }

    /**
     * Both visibility directions call the same handler and pass it only the model.
     */
    override fun onVisibleItemChanged(model: GoodsItemModel, productItem: GoodsCardState, position: Int) {
        basketItemVisibilityChanged(this, model)
    }

    override fun onInvisibleItemChanged(model: GoodsItemModel, productItem: GoodsCardState, position: Int) {
        basketItemVisibilityChanged(this, model)
    }

    /**
     * Called by the city change listener; the view model handles the reload.
     */
    override fun onCityChanged() {
        viewModel.onCityChanged()
    }
}
