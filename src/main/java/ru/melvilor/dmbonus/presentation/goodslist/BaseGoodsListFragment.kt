/*
 * Drives a paged goods-list screen: it wires a collapsing app bar, toolbar, swipe-to-refresh, a
 * main grid list and an optional subcategory grid to a BaseGoodsListViewModel that subclasses
 * supply. Subclasses assign the views in initViews, which onCreateView calls before touching any
 * of them. onCreateView then sets up layout managers, adapters and listeners, subscribes to the
 * view model's LiveData in observeData, and only then calls viewModel.start. Scroll, touch and
 * app-bar offset callbacks drive the sticky delivery headers and ask the subcategory delegate to
 * expand categories. Shop-type tabs are mapped to ShopType and back, and show goods counts as
 * badges.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.analytics.Analytics
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout
import j3.a_2
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.adscarousel.AdsCarousel
import ru.melvilor.dmbonus.ui.adscarousel.AdsCarouselView
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.categoryitem.CategoryGoodsItemView
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItemView
import ru.melvilor.dmbonus.ui.filtershoptype.FilterShopType
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.recycler.RecyclerSpanSizeLookup
import ru.melvilor.dmbonus.zoo.R
import utils.ListenerFactory
import utils.LiveDataExtensions
import ru.melvilor.dmbonus.utils.ViewUtils
import w3.d0_2
import kotlin.math.abs
import kotlin.math.min

abstract class BaseGoodsListFragment : BaseFragment() {

    /**
     * Read only inside the toolbar's back-icon callback, so it must be assigned before that icon
     * is clicked.
     */
    lateinit var nav: Navigator

    /**
     * Nullable views are optional in a layout and every use goes through a safe call. The lateinit
     * views must be assigned in initViews, because onCreateView uses them right after that call.
     */
    var expressPromo: ExpressPromoItemView? = null
    lateinit var categoryTop: CategoryTopView
    lateinit var recycler: RecyclerView
    var recyclerCats: RecyclerView? = null
    lateinit var refresh: SwipeRefreshLayout
    lateinit var bigProgressError: BigProgressErrorView
    lateinit var topContainer: CoordinatorLayout
    lateinit var toolbar: DmToolbarView
    lateinit var appBar: AppBarLayout
    var adsCarousel: AdsCarouselView? = null
    var deliveryOthers: TextView? = null

    lateinit var collapsing: CollapsingToolbarLayout
    var goodsFiltersView: GoodsFiltersItemView? = null
    var filterHolder: ViewGroup? = null
    var deliveryBlock: TextView? = null
    var deliveryBlockHolder: FrameLayout? = null
    var filterShopTypeContainer: TabLayout? = null
    var filterShopTypeZoo: TabItem? = null
    var filterShopTypeChildrenWorld: TabItem? = null

    /**
     * Resolved in onViewCreated before setupBadge copies them into the badges; until then they are
     * 0.
     */
    private var filterBadgeTextColor = 0
    private var filterBadgeBackgroundColor = 0
    /**
     * In this build the DetskyMir badge sits on the tab at position TAB_POSITION_ZOOZAVR and the
     * Zoozavr badge on position TAB_POSITION_DETSKY_MIR, matching the swapped mapping in
     * bindShopsFilterStateForZoo.
     */
    private var filterBadgeDetskyMir: BadgeDrawable? = null
    private var filterBadgeZoozavr: BadgeDrawable? = null

    var promoConditions: PromoConditionsView? = null

    lateinit var appbarContainer: View

    private var verticalOffset = 0
    /**
     * Both flags record what is currently shown, so show/hide calls from every scroll event start
     * an animation only on a real change. They are fragment fields, so they outlive a destroyed
     * view, and handleDeliveryOthersStart restores the new views from them.
     */
    private var othersDelimiterVisible = false
    private var blockDelimiterVisible = false
    /**
     * Lets the filters view be hidden only the first time a view is created for this fragment
     * instance.
     */
    private var itsFirstStart = true

    /**
     * Created in onCreateView; every bind method reached from the LiveData observers uses them, so
     * they must exist before observeData runs.
     */
    private lateinit var adapterInfinity: RecyclerAdapter
    private lateinit var catsAdapter: RecyclerAdapter

    lateinit var snacksHolder: LinearLayout

    var express: Boolean = false

    /**
     * Float.MAX_VALUE means no ACTION_MOVE has been recorded yet in the current gesture; the touch
     * listener resets it on up or cancel.
     */
    private var initialY: Float = Float.MAX_VALUE

    lateinit var recyclerPagedProgress: RecyclerPagedProgress

    /**
     * Must assign every lateinit view field from the inflated base view, since onCreateView uses
     * them immediately after this call.
     */
    abstract fun initViews(view: View)

    private var dmFloatingButtonHelper: DmFloatingButtonHelper? = null

    abstract val viewModel: BaseGoodsListViewModel

    /**
     * 36 dp in pixels; hideDeliveryBlock and handleDeliveryOthersStart shift the block up by this
     * much so it sits above its holder.
     */
    private val deliveryBlockHeigth = ViewUtils.dp(36f).toFloat()

    /**
     * Started in onCreate, so observers start once per fragment instance and not again on each new
     * view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.startObservers()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing arguments bundle or missing key gives false.
        express = arguments?.getBoolean("EXPRESS") ?: false
        val baseView = super.onCreateView(inflater, container, savedInstanceState)
        // Must come first, since every following step uses the lateinit views that initViews
        // assigns.
        initViews(baseView)
        refresh.setBackgroundColor(a_2.b(requireContext(), R.color.colorWhite))
        // Tapping the toolbar sends a scroll action to the goods adapter and fully expands the app
        // bar.
        ViewUtils.onClick(toolbar) {
            bindRecyclerAction(RecyclerAction.RecyclerScrollAction(false))
            appBar.setExpanded(true)
        }
        handleDeliveryOthersStart()
        handleFilterHolderStart()
        handleSubCategoriesTouches()
        bindToolbar()
        (activity as AppCompatActivity).apply {
            setSupportActionBar(this@BaseGoodsListFragment.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        (recycler.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recycler.addItemDecoration(RecyclerItemDecoration())
        (recyclerCats?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        recyclerCats?.addItemDecoration(RecyclerItemDecoration())
        // One span count, computed for 140 dp, is shared by both grids and the view model so they
        // all agree on columns.
        val span = RecyclerSpanSizeLookup.getSpan(140f)
        // Two separate instances are needed because a RecyclerView rejects a layout manager that
        // is already attached to another one.
        val dmOverScrollGridLayoutManager = DMOverScrollGridLayoutManager(requireContext(), span)
        val dmOverScrollGridLayoutManagerCats = DMOverScrollGridLayoutManager(requireContext(), span)
        viewModel.spanSize = span
        recycler.layoutManager = dmOverScrollGridLayoutManager
        recyclerCats?.layoutManager = dmOverScrollGridLayoutManagerCats
        // Every app-bar offset change goes to handleToolbar, which fades the toolbar title and
        // header content.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            handleToolbar(offset)
        })
        filterShopTypeContainer?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab does nothing. The comparison of two equal literals is always true, so
                // selection goes through filterByShopTypeForZoo.
                tab?.run {
                    // build flavor check
                    if ("zoo" == "zoo") {
                        filterByShopTypeForZoo(this)
                    } else {
                        filterByShopTypeForDM(this)
                    }
                }
            }

            // Reselecting the current tab does not filter again.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })
        // The goods adapter gets the view model and a bottom loading item for the paged list; the
        // category adapter gets neither.
        adapterInfinity = RecyclerAdapter(viewModel = viewModel, bottomLoading = SimpleBottomLoading())
        recycler.adapter = adapterInfinity
        catsAdapter = RecyclerAdapter()
        recyclerCats?.adapter = catsAdapter
        // Needs refresh, recycler and bigProgressError already set; bindRequestState forwards
        // every request state to it.
        recyclerPagedProgress = RecyclerPagedProgress(refresh, recycler, bigProgressError)
        refresh.setOnRefreshListener { viewModel.loadInitial() }


        // Set after the adapters exist, because each lookup is built around the adapter whose
        // items it sizes.
        dmOverScrollGridLayoutManager.spanSizeLookup = RecyclerSpanSizeLookup(span, adapterInfinity)
        dmOverScrollGridLayoutManagerCats.spanSizeLookup = RecyclerSpanSizeLookup(span, catsAdapter)

        // Subscribed only after the adapters and recyclerPagedProgress exist, since the observers'
        // bind methods use them.
        observeData()

        // Without arguments the view model is never started here, so no initial load is requested
        // from this fragment.
        arguments?.let { args ->
            viewModel.start(args, savedInstanceState)
        }

        observePromoDescription()

        return baseView
    }

    /**
     * A null state matches no branch but still reaches the background and progress updates below.
     * Error changes the filter holder and the forced floating button only for page 0, so a failure
     * while loading a later page leaves the visible list and filters alone.
     */
    private fun bindRequestState(requestState: RequestState?) {
        when (requestState) {
            is RequestState.Empty -> {
                filterHolder?.visibility = View.VISIBLE
                // The floating button is forced visible only when the empty result has a total of
                // 0.
                dmFloatingButtonHelper?.forceShow = requestState.total == 0
            }
            is RequestState.Error -> {
                if (requestState.page == 0) {
                    filterHolder?.visibility = View.INVISIBLE
                    dmFloatingButtonHelper?.forceShow = false
                }
            }
            is RequestState.Idle -> {
                filterHolder?.visibility = View.VISIBLE
            }
            is RequestState.Progress -> {

            }
        }
        // White when the result is empty, or when a load or error has a total of 0; otherwise
        // Squeeze. For example, Progress with total 20 gives Squeeze, and Error with total 0 gives
        // white.
        val isColored = requestState is RequestState.Empty ||
            ((requestState is RequestState.Progress && requestState.total == 0) || (requestState is RequestState.Error && requestState.total == 0))
        refresh.setBackgroundColor(a_2.b(requireContext(), if (isColored) R.color.colorWhite else R.color.colorSqueeze))
        recyclerPagedProgress.bindState(requestState)
        // Only DISABLED turns pull-to-refresh off; no branch here turns it back on.
        val refreshState = viewModel.refreshState.value
        if (refreshState == BaseGoodsListViewModel.RefreshState.DISABLED) {
            refresh.isEnabled = false
        }
    }

    /**
     * The yellow status bar lasts only while an express screen is started; onStop puts white back.
     */
    override fun onStart() {
        super.onStart()

        if (express) {
            requireActivity().changeStatusBarColor(R.color.express_header_yellow)
        }
    }

    override fun onStop() {
        super.onStop()

        if (express) {
            requireActivity().changeStatusBarColor(R.color.colorWhite)
        }
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GoodsList

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * The helper is cleared and dropped before the view goes away; handleFloatingFilters creates a
     * new one for the next view.
     */
    override fun onDestroyView() {
        dmFloatingButtonHelper?.clear()
        dmFloatingButtonHelper = null
        super.onDestroyView()
    }

    /**
     * The view model writes its own state into the same bundle before the superclass saves.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.onSaveInstanceState(outState)

        super.onSaveInstanceState(outState)
    }

    /**
     * Clears the last-touched-category mark so it does not carry over after the screen is left.
     */
    override fun onPause() {
        viewModel.subCatsDelegate.setLastTouchedCategory(false)
        super.onPause()
    }

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    /**
     * One interpolator is shared by every delivery block show and hide animation.
     */
    private val blockAnimationInterpolator = DecelerateInterpolator()

    /**
     * Position 0 gives DETSKY_MIR and position 1 gives ZOOZAVR; any other position falls back to
     * DETSKY_MIR.
     */
    private fun filterByShopTypeForDM(tab: TabLayout.Tab) {
        viewModel.shopsFilterDelegate.filterByShopType(
            when (tab.position) {
                TAB_POSITION_DETSKY_MIR -> ShopType.DETSKY_MIR
                TAB_POSITION_ZOOZAVR -> ShopType.ZOOZAVR
                else -> ShopType.DETSKY_MIR
            }
        )
    }

    /**
     * The mapping is swapped: position 0 gives ZOOZAVR and position 1 gives DETSKY_MIR, with
     * ZOOZAVR as the fallback. bindShopsFilterStateForZoo selects tabs with the inverse of this
     * mapping.
     */
    private fun filterByShopTypeForZoo(tab: TabLayout.Tab) {
        viewModel.shopsFilterDelegate.filterByShopType(
            when (tab.position) {
                TAB_POSITION_DETSKY_MIR -> ShopType.ZOOZAVR
                TAB_POSITION_ZOOZAVR -> ShopType.DETSKY_MIR
                else -> ShopType.ZOOZAVR
            }
        )
    }

    /**
     * Reads the badge colour fields, so it must run after onViewCreated has resolved them. The
     * badge starts hidden and is shown only once updateBadgeCoordinates has placed it. The large
     * character limit keeps big counts from being shortened.
     */
    private fun setupBadge(tab: TabLayout.Tab): BadgeDrawable {
        return tab.orCreateBadge.apply {
            badgeTextColor = filterBadgeTextColor
            backgroundColor = filterBadgeBackgroundColor
            badgeGravity = BadgeDrawable.BOTTOM_END
            maxCharacterCount = 99999
            verticalOffset = ViewUtils.dp(8f)
            horizontalOffset = 0
            setVisible(false)
        }
    }

    private fun updateBadgeCoordinates(badgeDrawable: BadgeDrawable, tab: TabLayout.Tab) {
        // Posted to the container so it runs after the pending layout, when the text view has its
        // final position; only then is the badge made visible. first throws if no TextView is
        // found.
        filterShopTypeContainer?.post {
            // the badge is anchored to the tab's text view
            val textView = d0_2.b(tab.view).first { it is TextView }
            badgeDrawable.updateBadgeCoordinates(textView)
            badgeDrawable.setVisible(true)
        }
    }

    /**
     * A null promo state hides the view; a non-null one shows it and binds it.
     */
    private fun observePromoDescription() {
        LiveDataExtensions.observe(this, viewModel.promoConditionsState) {
            promoConditions?.visibility = if (it != null) View.VISIBLE else View.GONE
            it?.let {
                promoConditions?.bindState(it)
            }
        }
    }

    /**
     * Views exist here but may not be laid out yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These colours must be resolved before the setupBadge calls below read them.
        filterBadgeTextColor = a_2.b(requireContext(), R.color.colorBlack)
        filterBadgeBackgroundColor = a_2.b(requireContext(), R.color.colorSqueeze)

        // The two literals are equal, so this test is false and the else branch runs: the
        // DetskyMir badge goes on tab 1 and the Zoozavr badge on tab 0.
        if ("zoo" != "zoo") {
            filterBadgeDetskyMir = filterShopTypeContainer?.getTabAt(TAB_POSITION_DETSKY_MIR)?.let { setupBadge(it) }
            filterBadgeZoozavr = filterShopTypeContainer?.getTabAt(TAB_POSITION_ZOOZAVR)?.let { setupBadge(it) }
        } else {
            filterBadgeDetskyMir = filterShopTypeContainer?.getTabAt(TAB_POSITION_ZOOZAVR)?.let { setupBadge(it) }
            filterBadgeZoozavr = filterShopTypeContainer?.getTabAt(TAB_POSITION_DETSKY_MIR)?.let { setupBadge(it) }
        }

        handleFloatingFilters()

        // The pivot is set to the left edge and half of the block's current height.
        deliveryBlock?.pivotX = 0f
        deliveryBlock?.run {
            pivotY = height / 2.toFloat()
        }
    }

    /**
     * The when has no else, so it covers every ShopType. Selecting the tab fires the tab listener
     * as well.
     */
    private fun bindShopsFilterStateForDM(filterState: FilterShopType.State) {
        filterShopTypeContainer?.visibility = if (filterState.needShowFilterByShopType) View.VISIBLE else View.GONE
        when (filterState.mainShopType) {
            ShopType.DETSKY_MIR -> TAB_POSITION_DETSKY_MIR
            ShopType.ZOOZAVR -> TAB_POSITION_ZOOZAVR
        }.apply {
            filterShopTypeContainer?.getTabAt(this)?.select()
        }

        // Badge placement is posted and waits for layout, while the number is set at once.
        ViewUtils.safeLet(filterBadgeDetskyMir, filterShopTypeContainer?.getTabAt(TAB_POSITION_DETSKY_MIR)) { badge, tab ->
            updateBadgeCoordinates(badge, tab)
        }
        filterBadgeDetskyMir?.number = filterState.goodsCountFoundInDetskyMir

        ViewUtils.safeLet(filterBadgeZoozavr, filterShopTypeContainer?.getTabAt(TAB_POSITION_ZOOZAVR)) { badge, tab ->
            updateBadgeCoordinates(badge, tab)
        }
        filterBadgeZoozavr?.number = filterState.goodsCountFoundInZoozavr
    }

    /**
     * Inverse of filterByShopTypeForZoo: ZOOZAVR selects position 0 and DETSKY_MIR selects
     * position 1, so a tab selected here maps back to the same shop type.
     */
    private fun bindShopsFilterStateForZoo(filterState: FilterShopType.State) {
        filterShopTypeContainer?.visibility = if (filterState.needShowFilterByShopType) View.VISIBLE else View.GONE
        when (filterState.mainShopType) {
            ShopType.ZOOZAVR -> TAB_POSITION_DETSKY_MIR
            ShopType.DETSKY_MIR -> TAB_POSITION_ZOOZAVR
        }.apply {
            filterShopTypeContainer?.getTabAt(this)?.select()
        }

        // The badge and tab pairs match the ones created in onViewCreated for this build.
        ViewUtils.safeLet(filterBadgeDetskyMir, filterShopTypeContainer?.getTabAt(TAB_POSITION_ZOOZAVR)) { badge, tab ->
            updateBadgeCoordinates(badge, tab)
        }
        filterBadgeDetskyMir?.number = filterState.goodsCountFoundInDetskyMir

        ViewUtils.safeLet(filterBadgeZoozavr, filterShopTypeContainer?.getTabAt(TAB_POSITION_DETSKY_MIR)) { badge, tab ->
            updateBadgeCoordinates(badge, tab)
        }
        filterBadgeZoozavr?.number = filterState.goodsCountFoundInZoozavr

    }

    /**
     * The flag makes repeated calls from scroll events do nothing. cancel stops an opposite fade
     * still running before the new one starts. The view is clickable only while shown, so a
     * transparent label takes no taps.
     */
    fun showDeliveryOthers() {
        if (!othersDelimiterVisible) {
            othersDelimiterVisible = true
            deliveryOthers?.animate()?.cancel()
            deliveryOthers?.animate()?.alpha(1f)?.start()
            deliveryOthers?.isClickable = true
        }
    }

    fun hideDeliveryOthers() {
        if (othersDelimiterVisible) {
            othersDelimiterVisible = false
            deliveryOthers?.animate()?.cancel()
            deliveryOthers?.animate()?.alpha(0f)?.start()
            deliveryOthers?.isClickable = false
        }
    }

    /**
     * Over 200 ms with deceleration, the holder fades in and the block slides from
     * -deliveryBlockHeigth back to 0.
     */
    fun showDeliveryBlock() {
        if (!blockDelimiterVisible) {
            blockDelimiterVisible = true
            deliveryBlockHolder?.animate()?.cancel()
            deliveryBlock?.animate()?.cancel()
            deliveryBlockHolder?.animate()?.setDuration(BLOCK_ANIMATION_DURATION)?.setInterpolator(
                blockAnimationInterpolator
            )?.alpha(1f)?.start()
            deliveryBlock?.animate()?.setDuration(BLOCK_ANIMATION_DURATION)?.setInterpolator(
                blockAnimationInterpolator
            )?.translationY(0f)?.start()
            deliveryBlockHolder?.isClickable = true
        }
    }

    /**
     * The text is set only when it differs, so calls from every scroll event leave an unchanged
     * label alone.
     */
    fun switchDeliveryOthersTitle(newTitle: String) {
        if (deliveryOthers?.text != newTitle) {
            deliveryOthers?.text = newTitle
        }
    }

    /**
     * Only replacing non-empty text plays the bounce. For example, "" to "A" sets the text
     * quietly, while "A" to "B" bounces, then sets "B".
     */
    fun switchDeliveryBlockTitle(newTitle: String) {
        if (deliveryBlock?.text != newTitle) {
            if ((deliveryBlock?.text?.length ?: 0) > 0) {
                deliveryBlock?.let {
                    it.startAnimation(AnimationUtils.loadAnimation(it.context,
                        ru.melvilor.dmbonus.ui.R.anim.bounce_1_05
                    ))
                }
                deliveryBlock?.text = newTitle
            } else {
                deliveryBlock?.text = newTitle
            }
        }
    }

    /**
     * The reverse of showDeliveryBlock: the holder fades to 0 and the block slides up by
     * deliveryBlockHeigth, and the holder stops taking clicks.
     */
    fun hideDeliveryBlock() {
        if (blockDelimiterVisible) {
            blockDelimiterVisible = false
            deliveryBlockHolder?.animate()?.cancel()
            deliveryBlock?.animate()?.cancel()
            deliveryBlockHolder?.animate()?.setDuration(BLOCK_ANIMATION_DURATION)?.setInterpolator(
                blockAnimationInterpolator
            )?.alpha(0f)?.start()
            deliveryBlock?.animate()?.setDuration(BLOCK_ANIMATION_DURATION)?.setInterpolator(
                blockAnimationInterpolator
            )?.translationY(-deliveryBlockHeigth)?.start()
            deliveryBlockHolder?.isClickable = false
        }
    }

    open fun bindGoodsFilterState(goodsFiltersItemState: GoodsFiltersItem.State) {
        goodsFiltersView?.bindState(goodsFiltersItemState)
    }

    /**
     * The carousel is visible only for a non-empty list. A null list returns from the function
     * before binding. An empty list is still bound, but stays hidden.
     */
    open fun bindBanners(bannerList: List<Banner>?) {
        adsCarousel?.visibility = if (!bannerList.isNullOrEmpty()) View.VISIBLE else View.GONE
        adsCarousel?.bindBanners(
            AdsCarousel.BannerState(
                bannerList ?: return,
                bannerClickedCallback = viewModel.bannerDelegate::onBannerClicked,
                bannerShownCallback = viewModel.bannerDelegate::onBannerShown
            )
        )
    }

    /**
     * NO_FILTERS places the spinner between 0 and 52 dp, and FILTERS between 52 and 96 dp.
     * NO_FILTERS_DELAYED applies the NO_FILTERS offsets after one second, and only if the state
     * has not changed meanwhile. Any other state leaves the offsets as they are.
     */
    open fun bindRefreshState(refreshState: BaseGoodsListViewModel.RefreshState) {
        when (refreshState) {
            BaseGoodsListViewModel.RefreshState.NO_FILTERS -> {
                updateRefresh(0, ViewUtils.dp(52.0f))
            }
            BaseGoodsListViewModel.RefreshState.FILTERS -> {
                updateRefresh(ViewUtils.dp(52.0f), ViewUtils.dp(96.0f))
            }
            BaseGoodsListViewModel.RefreshState.NO_FILTERS_DELAYED -> {
                refresh.postDelayed({
                    // A state that arrived during the delay keeps its own offsets.
                    if (viewModel.refreshState.value == BaseGoodsListViewModel.RefreshState.NO_FILTERS_DELAYED) {
                        updateRefresh(0, ViewUtils.dp(52.0f))
                    }
                }, 1000L)
            }
            else -> {

            }
        }
    }

    /**
     * Listeners are registered before bindState so they are in place for the items of this state.
     * Attach listeners are keyed by provideId in item order. If two recommendation items share an
     * id, the later one wins. A null onAttach gives a listener that does nothing.
     */
    open fun bindRecyclerState(recyclerState: InfinityState) {
        adapterInfinity.addFirstAppearanceListeners(viewModel.bannerDelegate.firstAppearanceListeners)
        adapterInfinity.setAttachListeners(
            recyclerState.items
                .filterIsInstance<GoodsRecommendationsListItem.State>()
                .associateTo(LinkedHashMap()) { state ->
                    state.provideId() to ListenerFactory.create { state.onAttach?.invoke() }
                }
        )
        adapterInfinity.bindState(recyclerState)
    }

    open fun bindCatsRecyclerState(recyclerState: List<RecyclerItem>) {
        catsAdapter.bindState(recyclerState)
    }

    /**
     * The header container is made visible once the first category state arrives, and the toolbar
     * is rebound with that state.
     */
    open fun bindCategoryState(categoryState: CategoryTop.State) {
        categoryTop.bindState(categoryState)
        bindToolbar(categoryState)
        appbarContainer.visibility = View.VISIBLE
    }

    /**
     * Called without a state in onCreateView, before any category is known, and again with each
     * category state.
     */
    private fun bindToolbar(categoryTopState: CategoryTop.State? = null) {
        toolbar.bindState(
            DmToolbar.asGoodsTop(
                state = categoryTopState,
                rightIconCallback1 = { viewModel.searchClicked() },
                leftIconCallback = { nav.pop() },
                rightIconCallback2 = {
                    viewModel.shareClicked()
                },
                clickListener = viewModel::onToolbarClick
            )
        )
    }


    /**
     * setProgressViewOffset is called only when either offset changed, so repeated identical
     * refresh states do not reset the spinner.
     */
    private fun updateRefresh(from: Int, to: Int) {
        if (refresh.progressViewEndOffset != to || refresh.progressViewStartOffset != from) {
            refresh.setProgressViewOffset(true, from, to)
        }
    }

    open fun bindRecyclerAction(recyclerAction: RecyclerAction) {
        adapterInfinity.bindAction(recyclerAction)
    }

    /**
     * The scroll listener reads the block header of the first visible item. WHITE shows the
     * delivery block with its title and hides the others label. PURPLE does the reverse. A missing
     * header, an item without headers, or an empty list (no view at the first position) hides
     * both. The layout manager must be a LinearLayoutManager or subclass, or the cast throws.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun handleSubCategoriesTouches() {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                ((recycler.layoutManager) as LinearLayoutManager).let { linearLayoutManager ->
                    val firstView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition())
                    if (firstView is BlockHeaderProvider) {
                        firstView.blockHeader?.run {
                            if (type == BlockHeaderProvider.Type.WHITE) {
                                showDeliveryBlock()
                                switchDeliveryBlockTitle(title)
                                hideDeliveryOthers()
                            } else if (type == BlockHeaderProvider.Type.PURPLE) {
                                showDeliveryOthers()
                                switchDeliveryOthersTitle(title)
                                hideDeliveryBlock()
                            }
                        } ?: run {
                            hideDeliveryOthers()
                            hideDeliveryBlock()
                        }
                    } else {
                        hideDeliveryOthers()
                        hideDeliveryBlock()
                    }

                }

                // Every scroll event, in either direction, asks the delegate to expand categories.
                viewModel.subCatsDelegate.expandCategories()
            }
        })
        // Child bounds and event coordinates are both relative to the recycler, so they can be
        // compared directly. Any touched child that is not a category item clears the
        // last-touched-category mark.
        recycler.setOnTouchListener { v, se ->
            (0 until recycler.childCount).forEach {
                val childAt = recycler.getChildAt(it)
                if (Rect(childAt.left, childAt.top, childAt.right, childAt.bottom)
                    .contains(se?.x?.toInt() ?: 0, se?.y?.toInt() ?: 0)
                ) {
                    if (childAt !is CategoryGoodsItemView) {
                        viewModel.subCatsDelegate.setLastTouchedCategory(false)
                    }
                }
            }
            when (se.action) {
                // The first move of a gesture records its y. A later move more than 30 dp below
                // that y asks for a forced expand. For example, with 30 dp equal to 90 px, a start
                // at y 100 and a move to y 200 gives 100 > 90.
                MotionEvent.ACTION_MOVE -> {
                    if (initialY == Float.MAX_VALUE) {
                        initialY = se.y
                    }
                    if (se.y - initialY > ViewUtils.dp(30f)
                            .toFloat()
                    ) {
                        if (verticalOffset == 0) {
                            viewModel.subCatsDelegate.expandCategories(true)
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    initialY = Float.MAX_VALUE
                }
            }
            // Returning false lets the recycler handle the touch as usual, so scrolling still
            // works.
            false
        }
    }

    /**
     * The helper is created only when a filters view exists, and kept so onDestroyView can clear
     * it.
     */
    open fun handleFloatingFilters() {
        goodsFiltersView?.let {
            dmFloatingButtonHelper = DmFloatingButtonHelper(
                DmFloatingButtonHelper.Type.UP,
                recycler,
                "FILTERS_ID",
                it,
                false
            )
        }
    }

    /**
     * The filter holder starts invisible; bindRequestState shows it on Empty or Idle and hides it
     * on a first-page error.
     */
    open fun handleFilterHolderStart() {
        filterHolder?.visibility = View.INVISIBLE
    }

    /**
     * Restores the delivery views from the flags without animation, matching what the show and
     * hide methods leave behind. On the first start only, the filters view is made invisible in
     * either branch.
     */
    open fun handleDeliveryOthersStart() {
        if (othersDelimiterVisible) {
            deliveryOthers?.alpha = 1f
            deliveryOthers?.isClickable = true
        } else {
            deliveryOthers?.alpha = 0f
            deliveryOthers?.isClickable = false
        }

        if (blockDelimiterVisible) {
            deliveryBlockHolder?.alpha = 1f
            deliveryBlock?.translationY = 0f
            deliveryBlockHolder?.isClickable = true
            if (itsFirstStart) {
                goodsFiltersView?.visibility = View.INVISIBLE
                itsFirstStart = false
            }
        } else {
            deliveryBlockHolder?.alpha = 0f
            deliveryBlock?.translationY = -deliveryBlockHeigth
            deliveryBlockHolder?.isClickable = false
            if (itsFirstStart) {
                goodsFiltersView?.visibility = View.INVISIBLE
                itsFirstStart = false
            }
        }
    }

    /**
     * Uses integer division for ratio. With appBar 300 px and toolbar 56 px, ratio is 356 / 56 =
     * 6. An offset of 0 gives alphaContentValue 6, so the content is opaque and the title hidden.
     * Full collapse gives 0, so the title is opaque and the content hidden. The content stays at
     * alpha 1 or more until minOffset passes 5/6.
     */
    open fun handleToolbar(verticalOffset: Int) {
        val expandRange = appBar.height
        val ratio = (expandRange + toolbar.height) / toolbar.height
        val minOffset = min(
            abs(verticalOffset.toFloat()) / (appBar.height - toolbar.height),
            1.0f
        )

        val alphaContentValue = ratio - ratio * minOffset
        toolbar.titleHolder.alpha = 1f - alphaContentValue
        appbarContainer.alpha = alphaContentValue

        // Once the bar has collapsed past 10% of its range, categories are expanded.
        if (minOffset > 0.10f) {
            viewModel.subCatsDelegate.expandCategories()
        }
    }

    /**
     * Called from the goods observer only when items are non-empty; nothing here resets the
     * colour.
     */
    open fun handleExpress() {
        if (express) {
            appBar.setBackgroundColor(
                a_2.b(
                    requireContext(),
                    R.color.express_header_yellow
                )
            )
        }
    }

    /**
     * Most observers skip null values. requestState passes null on to bindRequestState.
     */
    fun observeData() {
        LiveDataExtensions.observe(this, viewModel.expressPromoItem) {
            expressPromo?.visibility = if (it != null) View.VISIBLE else View.GONE
            ViewUtils.safeLet(expressPromo, it) { view, state -> view.bindState(state) }
        }

        LiveDataExtensions.observe(this, viewModel.categoryViewState) { state ->
            state?.let { bindCategoryState(it) }
        }

        LiveDataExtensions.observe(this, viewModel.goodsRecyclerViewState) {
            if (it != null) {
                if (it.items.isNotEmpty()) {
                    handleExpress()
                }
                bindRecyclerState(it)
            }
        }

        LiveDataExtensions.observe(this, viewModel.requestState) { bindRequestState(it) }

        LiveDataExtensions.observe(this, viewModel.refreshState) {
            it?.let {
                bindRefreshState(it)
            }
        }

        LiveDataExtensions.observe(this, viewModel.catsRecyclerViewState) {
            it?.let {
                bindCatsRecyclerState(it)
            }
        }

        // false (not expanded) shows the subcategory grid, and true hides it.
        LiveDataExtensions.observe(this, viewModel.categoriesExpandedState) {
            it?.let {
                recyclerCats?.visibility = if (!it) View.VISIBLE else View.GONE
            }
        }

        LiveDataExtensions.observe(this, viewModel.adsBannersViewState) {
            it?.let {
                bindBanners(it)
            }
        }

        // Each action is reset in the view model right after it is bound, so a redelivered value
        // is not applied twice. Scroll actions also expand the app bar.
        LiveDataExtensions.observe(this, viewModel.goodsRecyclerActions) {
            it?.let {
                bindRecyclerAction(it)
                viewModel.resetRecyclerAction()
                if (it is RecyclerAction.RecyclerScrollAction) {
                    appBar.setExpanded(true)
                }
            }
        }

        LiveDataExtensions.observe(this, viewModel.goodsFilterViewState) {
            it?.let {
                bindGoodsFilterState(it)
            }
        }
        LiveDataExtensions.observe(this, viewModel.filterShopTypeViewState) {
            it?.let {
                bindShopsFilterState(it)
            }
        }


    }

    /**
     * Equal literals make this test true, so the Zoo mapping is always the one bound.
     */
    open fun bindShopsFilterState(filterShopTypeState: FilterShopType.State) {
        if ("zoo" == "zoo") {
            bindShopsFilterStateForZoo(filterShopTypeState)
        } else {
            bindShopsFilterStateForDM(filterShopTypeState)
        }
    }

    /**
     * Tab positions 0 and 1 are shared by both mappings; which ShopType each position stands for
     * depends on the mapping used.
     */
    companion object {
        private const val BLOCK_ANIMATION_DURATION = 200L
        private const val TAB_POSITION_DETSKY_MIR = 0
        private const val TAB_POSITION_ZOOZAVR = 1

    }
}
