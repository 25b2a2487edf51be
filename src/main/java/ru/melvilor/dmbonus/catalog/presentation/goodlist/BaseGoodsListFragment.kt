/*
 * Base fragment for a goods listing screen, built on a view binding that each subclass supplies.
 * onCreateView creates the binding and sets up three recyclers: a column grid for goods plus
 * vertical lists for categories and suggestions. It then wires the scroll, refresh, app bar and
 * tab listeners and subscribes handler objects to the view model's state streams. onStart and
 * onStop pair the update subscription and the fast-filter visibility save and restore.
 * onDestroyView drops every view reference. The shop tab positions map to ShopType in reverse
 * order on the zoo build, and badge creation and badge updates follow the same mapping.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabItem
import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant.MultiActionLambda
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.delegates.FastFiltersVisibilityController
import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarouselView
import ru.melvilor.dmbonus.catalog.ui.recycler.CatalogRecyclerItemDecoration
import ru.melvilor.dmbonus.catalog.ui.recycler.CatalogRecyclerSpanSizeLookup
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.DMOverScrollGridLayoutManager
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditionsView
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

/**
 * Subclasses provide viewModel and createViewBinding. The lateinit dependencies must be assigned
 * before onCreate, which already reads filtersViewDelegate; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseGoodsListFragment : TriggerCommunicationFragment() {

    companion object {
        val SMALL_SPACING = 4.dp
    }

    lateinit var buildConfigProvider: BuildConfigProvider

    lateinit var navigator: AppNavigator

    lateinit var preferences: AppPreferences

    lateinit var filtersViewDelegate: FastFiltersVisibilityController

    lateinit var advertisementDelegate: AdsLabelDelegate

    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing while no view exists.
     */
    @JvmField
    var viewBinding: BaseViewBinding? = null

    /**
     * Both colors stay 0 until onViewCreated resolves them, and createBadge copies whatever value
     * they hold, so badges must be created after that step.
     */
    var badgeTextColor = 0
    var badgeBackgroundColor = 0
    /**
     * On both builds this badge sits on the DETSKY_MIR tab and secondTabBadge on the ZOOZAVR tab,
     * because onViewCreated swaps tab indexes exactly as the tab listener swaps shop types.
     */
    var firstTabBadge: BadgeDrawable? = null
    var secondTabBadge: BadgeDrawable? = null

    /**
     * The three adapters are recreated for each view and nulled in onDestroyView together with the
     * binding.
     */
    var mainAdapter: RecyclerAdapter? = null
    var catsAdapter: RecyclerAdapter? = null

    var suggestionAdapter: RecyclerAdapter? = null

    /**
     * Drives the refresh layout, the main recycler and the big progress view from the RequestState
     * passed to bindRequestState.
     */
    var pagedProgress: RecyclerPagedProgress? = null

    @JvmField
    var scrollY: Int = 0

    @JvmField
    var minElevation = Float.MAX_VALUE

    /**
     * The initializer runs once, on the first read of value, and gets this fragment.
     */
    val listingFeatureLazy = lazy(ListingFeatureInitializer(this))

    /**
     * The flag is polled once, on the first read in bindRequestState, and the result is kept for
     * the fragment's lifetime, across view recreations.
     */
    val emptyResultsEnabledLazy = lazy { featureFlags.pollEmptyResultScreen() }

    /**
     * Banner views are reported through the listing's visibility tracker (GoodsListFragment adds
     * it under the impression flag) instead of the carousel's own callback.
     */
    val isExchangeExperimental: Boolean
        get() = featureFlags.isEnabled(FeatureFlag.ProductDisplayInTheListingAnalytics)

    abstract override val viewModel: BaseGoodsListViewModel

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.GoodsList

    /**
     * The same color that onCreateView sets on the refresh layout, and the one
     * getBackgroundColorRes picks when an error is shown.
     */
    override val defaultBackgroundColor: Int? = R.color.base_light4

    /**
     * Returns null once the view is destroyed.
     */
    final override val contentContainer: LinearLayout? get() = viewBinding?.snacksHolder

    /**
     * Called once per view creation, right after the superclass inflates the view, and must return
     * views found inside that view.
     */
    abstract fun createViewBinding(view: View): BaseViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than once per view, so recreating the view does
        // not set the key again.
        filtersViewDelegate.exchanger.setValueForKey(true, "SHOW_ELEVATION_ON_FILTERS")
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass inflates the layout, and this method returns that same view.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The view model starts only when arguments exist, and it starts before any observer is
        // attached, with the saved bundle that holds the keys written in onSaveInstanceState.
        arguments?.let { arguments ->
            viewModel.start(arguments, savedInstanceState)
        }

        // Built before anything below, since every later step reads viewBinding.
        viewBinding = createViewBinding(view)

        viewBinding?.refresh?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.base_light4
            )
        )
        viewBinding?.recycler?.addOnScrollListener(FiltersFastScrollListener(this))
        viewBinding?.recycler?.setOnTouchListener(ScrollTouchListener(this))
        // With change animations off, an item updated in place is rebound without the default
        // cross-fade.
        listOf(
            viewBinding?.recycler,
            viewBinding?.recyclerCats,
            viewBinding?.recyclerSugggestion
        ).forEach { recycler ->
            (recycler?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // The decoration is added once to each freshly created recycler, so decorations do not
        // pile up across view recreations.
        listOf(
            viewBinding?.recycler,
            viewBinding?.recyclerCats,
            viewBinding?.recyclerSugggestion
        ).forEach { recycler ->
            recycler?.addItemDecoration(CatalogRecyclerItemDecoration())
        }
        val itemWidth: Int = dpToPx(140.dp)

        // A width of 1080 with an item width of 420 gives 2 columns. A width below one item width
        // gives 0, which is raised to 1.
        val cols: Int = (ScreenMetrics.screenWidth() / itemWidth).coerceAtLeast(1)

        val layoutManager = DMOverScrollGridLayoutManager(requireContext(), cols)
        // The view model receives the same column count as the grid layout manager.
        viewModel.spanSize = cols
        viewBinding?.recycler?.layoutManager = layoutManager

        viewBinding?.recyclerCats?.layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerSugggestion?.layoutManager = LinearLayoutManager(context)

        viewBinding?.appBarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        viewBinding?.filterShopTypeContainer?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            // Positions other than 0 and 1 fall back to the first shop type of each build, and
            // every selection refreshes the badges afterwards.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The zoo build shows the shop tabs in reverse order
                    if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                        viewModel.shopsFilterDelegate.filterByShopType(
                            when (it.position) {
                                0 -> ShopType.ZOOZAVR
                                1 -> ShopType.DETSKY_MIR
                                else -> ShopType.ZOOZAVR
                            }
                        )
                        updateBadges()
                        return
                    } else {
                        viewModel.shopsFilterDelegate.filterByShopType(
                            when (it.position) {
                                0 -> ShopType.DETSKY_MIR
                                1 -> ShopType.ZOOZAVR
                                else -> ShopType.DETSKY_MIR
                            }
                        )
                        updateBadges()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
        })

        catsAdapter = RecyclerAdapter().also {
            viewBinding?.recyclerCats?.adapter = it
        }
        suggestionAdapter = RecyclerAdapter().also {
            viewBinding?.recyclerSugggestion?.adapter = it
        }

        // The view model receives the adapter's infinite-scroll callbacks, and the bottom loading
        // item appears at the list's end while the next page loads.
        mainAdapter = RecyclerAdapter().apply {
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }.also {
            viewBinding?.recycler?.adapter = it
        }

        // Any of the three views may be null here, because bigProgressError is optional in the
        // binding.
        pagedProgress = RecyclerPagedProgress(
            viewBinding?.refresh,
            viewBinding?.recycler,
            viewBinding?.bigProgressError
        )

        viewBinding?.refresh?.setOnRefreshListener(SwipeRefreshListener(this))

        // The lookup gets the same cols as the layout manager and the adapter whose items it
        // sizes, so it can only be set once mainAdapter exists.
        mainAdapter?.let {
            val lookup = CatalogRecyclerSpanSizeLookup(cols, it)
            layoutManager.spanSizeLookup = lookup
        }

        viewModel.let { viewModel ->
            observeNewValues(viewModel.categoryViewState) { state ->
                if (state != null) {
                    bindCategory(state)
                } else {
                    // A null category hides the whole app bar container. For a non-null one,
                    // bindCategory shows the container only when the title is not empty.
                    viewBinding?.appbarContainer?.visibility = View.GONE
                }
            }
            observeNewValues(viewModel.goodsRecyclerViewState, RecommendationsStateHandler(this))
            observeNewValues(viewModel.requestState, GoodListCallback(0, this))
            observeNewValues(viewModel.notificationLiveData) { MultiActionLambda(this, 1).invoke(it) }
            observeNewValues(viewModel.listingStateLiveData, CatalogRefreshHandler(this))
            observeNewValues(viewModel.customizationHatState) { state ->
                // A non-null state shows the customization hat and binds it, a null one hides it.
                val hat = viewBinding?.customizationHat
                if (state != null) {
                    hat?.visibility = View.VISIBLE
                    hat?.bindState(state)
                } else {
                    hat?.visibility = View.GONE
                }
            }

            // The view lifecycle owner is captured once, so the launching scope and the collector
            // refer to the same owner.
            val suggestionOwner = viewLifecycleOwner
            suggestionOwner.lifecycleScope.launch {
                RecyclerStateCollector(suggestionOwner, Lifecycle.State.STARTED, viewModel.suggestionsViewState, this@BaseGoodsListFragment).collect()
            }

            observeNewValues(viewModel.catsRecyclerViewState, CatalogViewDispatcher(this))
            observeNewValues(viewModel.categoriesExpandedState, LoadingVisibilityCallback(this))
            observeNewValues(viewModel.adsBannersViewState, BannersBinder(this))
            observeNewValues(viewModel.goodsRecyclerActions, RecyclerActionHandler(this, viewModel))
            observeNewValues(viewModel.filtersDelegate.availableFastFiltersLiveData, FastFiltersStateHandler(this))

            // Each collector repeats its collection while the view is at least STARTED and
            // returns once the view is destroyed.
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                GoodListProgressCollector(owner, Lifecycle.State.STARTED, viewModel.fastFiltersLoadState, this@BaseGoodsListFragment).collect()
            }
            owner.lifecycleScope.launch {
                GoodListSegmentCollector(owner, Lifecycle.State.STARTED, viewModel.filterSecondShopTypeViewState, this@BaseGoodsListFragment).collect()
            }
            owner.lifecycleScope.launch {
                GoodsListStateCollector(owner, Lifecycle.State.STARTED, viewModel.zooBannerState, this@BaseGoodsListFragment)
            }
        }

        // Observed outside the let block above, with the same effect as the observers inside it.
        observeNewValues(viewModel.promoConditionsState, PromoConditionsCallback(this))

        viewModel.let { viewModel ->
            val addressPreferences = viewModel.dmPreferences
            // getBoolean returns the default true when the key was never written, so the
            // onboarding listener is attached on first use, as long as the feature is enabled and
            // a current address exists.
            if (viewModel.isAddressOnboardingEnabled &&
                addressPreferences.sharedPreferences.getBoolean("IS_ONBOARDING_ADDRESS_SEGMENT_SHOWED", true) &&
                addressPreferences.getCurrentAddress() != null
            ) {
                viewBinding?.recycler?.let { recycler ->
                    recycler.addOnChildAttachStateChangeListener(OnboardingAttachListener(recycler, this))
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        viewModel.let { viewModel ->
            if (viewModel.isExitEventEnabled) {
                // Launched in viewModelScope rather than the view's scope, so sending the exit
                // event is not cancelled by the view being destroyed.
                viewModel.viewModelScope.launch {
                    viewModel.sendExitEvent()
                }
            }
            // Stores the filter flow's current value at the moment the view goes away.
            viewModel.filterStateStore.save(viewModel.filterStateFlow.value)
            // Cleared so that a recreated view starts with an empty set of viewed products.
            viewModel.viewedProductIds.clear()
        }
        // References are dropped before super.onDestroyView, so a fragment kept on the back stack
        // holds no views, adapters or badges.
        viewBinding = null
        firstTabBadge = null
        secondTabBadge = null
        mainAdapter = null
        catsAdapter = null
        suggestionAdapter = null
        pagedProgress = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Marked inactive before the superclass pause runs.
        viewModel.subCatsDelegate.isActive = false
        super.onPause()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        // Both values land in the bundle that onCreateView passes to viewModel.start when the
        // fragment is recreated.
        outState.putParcelable("GOODS_FILTER_STATE_KEY", viewModel.goodsFilter)
        outState.putInt("CUR_PAGE_STATE_KEY", viewModel.curPage)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Subscribes on every start, matched by unsubscribe in onStop, so only one update listener
        // is active while the fragment is started.
        viewModel.let { viewModel ->
            viewModel.updatesDelegate.subscribe(UpdatesListener(viewModel, 0))
            viewModel.filtersDelegate.onStart()
        }
        // The fast filters' saved state is restored under this fragment's hashCode(), the key
        // onStop saves it with.
        filtersViewDelegate.bindFastFiltersVisibility(
            hashCode(),
            viewBinding?.filtersFastContainerItemView,
            FlagUpdater(this)
        )
    }

    override fun onStop() {
        super.onStop()
        // The view model's own stop runs after the superclass stop and before the delegates are
        // detached.
        viewModel.onStop()
        viewModel.let { viewModel ->
            viewModel.updatesDelegate.unsubscribe()
            viewModel.filtersDelegate.onStop()
        }
        // Saved under the same hashCode() key that onStart restores from. The visibility is read
        // before the view can go away.
        val hashCode = hashCode()
        val isFastFiltersVisible = viewBinding?.filtersFastContainerItemView?.visibility == View.VISIBLE
        filtersViewDelegate.saveFiltersExpandState(hashCode, viewModel.fastFiltersState, isFastFiltersVisible)
    }

    /**
     * orCreateBadge reuses a badge the tab already has. The badgeTextColor on the right is
     * qualified with this@ because inside apply the bare name refers to the badge's own property.
     * The very large maxCharacterCount keeps counts from being shortened to a plus form, and each
     * badge starts hidden.
     */
    fun createBadge(tab: TabLayout.Tab): BadgeDrawable = tab.orCreateBadge.apply {
        badgeTextColor = this@BaseGoodsListFragment.badgeTextColor
        backgroundColor = badgeBackgroundColor
        badgeGravity = BadgeDrawable.BOTTOM_END
        maxCharacterCount = 99999
        verticalOffset = dpToPx(8.dp)
        horizontalOffset = 0
        isVisible = false
    }

    /**
     * Uses the same zoo-build swap as onViewCreated, so each badge is paired again with the tab it
     * was created on.
     */
    fun updateBadges() {
        var firstTab = viewBinding?.filterShopTypeContainer?.getTabAt(0)
        var secondTab = viewBinding?.filterShopTypeContainer?.getTabAt(1)
        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            firstTab = viewBinding?.filterShopTypeContainer?.getTabAt(1)
            secondTab = viewBinding?.filterShopTypeContainer?.getTabAt(0)
        }

        // The first badge and its tab go to TabBadgeBinder, and the second pair goes to
        // TabBadgeAttach.
        withNonNull2(TabBadgeBinder(this), firstTabBadge, firstTab)

        withNonNull2(TabBadgeAttach(this), secondTabBadge, secondTab)
    }

    /**
     * Skips the call when both offsets already match. For example, start 0 and end 120 requested
     * twice in a row set the offsets once.
     */
    fun setRefreshOffsets(start: Int, end: Int) {
        if (viewBinding?.refresh?.progressViewEndOffset != end || viewBinding?.refresh?.progressViewStartOffset != start) {
            viewBinding?.refresh?.setProgressViewOffset(true, start, end)
        }
    }

    /**
     * Runs after onCreateView, so the binding and its tab layout already exist. The colors are
     * resolved before createBadge reads them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        badgeTextColor = ContextCompat.getColor(requireContext(), R.color.base_dark)
        badgeBackgroundColor = ContextCompat.getColor(requireContext(), R.color.surface_secondary)

        // On the zoo build the tabs are reversed, so tab 1 carries the first badge and tab 0 the
        // second.
        if (!BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            firstTabBadge = viewBinding?.filterShopTypeContainer?.getTabAt(0)?.let {
                createBadge(it)
            }

            secondTabBadge = viewBinding?.filterShopTypeContainer?.getTabAt(1)?.let {
                createBadge(it)
            }
        } else {
            firstTabBadge = viewBinding?.filterShopTypeContainer?.getTabAt(1)?.let {
                createBadge(it)
            }

            secondTabBadge = viewBinding?.filterShopTypeContainer?.getTabAt(0)?.let {
                createBadge(it)
            }
        }

    }

    /**
     * The bottom-sheet delegate comes from the current view model.
     */
    final override val communicationHost: TriggerCommunicationHost get() = viewModel.triggerBottomSheetDelegate

    fun updateAppbar(state: CategoryTop.State?) {
        // A favorite state shows only a back button. Any other state, including null, shows the
        // search bar with share and back actions.
        val type = if (state?.favorite == true) {
            AppbarV2Item.Type.onlyBackButton(viewModel::navBack)
        } else {
            AppbarV2Item.Type.Search(
                searchData = AppbarV2Item.SearchData(
                    searchHint = TextValueState(getString(R.string.search_hint)),
                    searchValue = if (state?.hasSearchQuery == true) {
                        (state?.searchQuery ?: state?.title)?.let { TextValueState(it) }
                    } else {
                        null
                    },
                    isTextGrey = state?.isSearchLabelTextGrey == true,
                    searchFieldCustomFill = state?.textFieldFill,
                    onSearchClick = viewModel::searchClicked
                ),
                onBackClick = viewModel::navBack,
                buttonIcon = ButtonIconItem.State(
                    id = "share",
                    shape = ButtonIconItem.Shape.SQUARE,
                    icon = ImageValue.Res(R.drawable.ic_24_share_android),
                ),
                onButtonIconClick = viewModel::shareClicked
            )
        }
        // A null state hides the category header while the search bar above stays bound.
        viewBinding?.categoryTop?.isVisible = state != null
        viewBinding?.appbar?.let { appbar ->
            appbar.bindState(
                AppbarV2Item.State(
                    id = appbar.id.toString(),
                    type = type
                )
            )
        }
    }

    /**
     * Subclasses may override the colors. By default an error shows the lighter base color.
     */
    open fun getBackgroundColorRes(isShowError: Boolean): Int {
        return if (isShowError) R.color.base_light4 else R.color.surface_secondary
    }

    /**
     * Subclasses return true to show filters. The base class shows none.
     */
    open fun shouldShowFilters(): Boolean = false

    /**
     * with makes state the receiver, so a null state takes the else branch and still reaches the
     * background and progress steps below.
     */
    open fun bindRequestState(state: RequestState?) = with(state) {
        when (this) {
            is RequestState.Empty -> {
                // The fast filter container shows only with the flag on, a total of exactly 0 and
                // no recycler shown. For example, total 0 with isShowRecycler false shows it,
                // while a null total hides it.
                val isShowSegment = emptyResultsEnabledLazy.value && total != null && total == 0 && !isShowRecycler
                viewBinding?.filtersFastContainerItemView?.setVisibility(
                    isShowSegment,
                    true
                )
                viewModel.updateEmptyState()
            }

            is RequestState.Error -> {
                // Only an error on the first page hides the empty banner. Errors while loading
                // later pages leave it as it is.
                if (page == 0) {
                    viewBinding?.emptyBannerItemView?.isVisible = false
                }
            }

            is RequestState.Progress -> {
                viewBinding?.emptyBannerItemView?.isVisible = false
            }

            else -> {}
        }
        // && binds tighter than ||, so this is true only for Progress or Error with total 0. For
        // example, Progress with total 5 gives false and the surface_secondary color.
        val isShowError = this is RequestState.Progress && total == 0 || this is RequestState.Error && total == 0
        viewBinding?.refresh?.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                getBackgroundColorRes(isShowError)
            )
        )
        // The progress helper is bound after the background, with the same possibly null state.
        pagedProgress?.bindState(this)

        // When the listing state is DISABLED, pull-to-refresh is switched off after the state is
        // bound.
        if (viewModel.listingStateLiveData.value == BaseGoodsListViewModel.FiltersState.DISABLED)
            viewBinding?.refresh?.isEnabled = false
    }

    /** The list shows its big progress item: the empty banner hides, as for a progress request state. */
    fun showLoading() {
        // Hides the empty banner, the same effect a Progress state has in bindRequestState.
        viewBinding?.emptyBannerItemView?.isVisible = false
    }

    open fun bindCategory(categoryState: CategoryTop.State) {
        // The header is shown before it is bound, and the app bar is then rebuilt from the same
        // state.
        viewBinding?.categoryTop?.run {
            visibility = View.VISIBLE
            bindState(categoryState)
        }
        updateAppbar(categoryState)

        // An empty title hides the app bar container even though the header was just bound.
        viewBinding?.appbarContainer?.isVisible = categoryState.title.isNotEmpty()
    }

    data class BaseViewBinding(
        @JvmField val recycler: RecyclerView,
        @JvmField val appbar: AppbarV2ItemView,
        val topContainer: CoordinatorLayout,
        val categoryTop: CategoryTopView,
        val appbarContainer: View,
        @JvmField val appBarLayout: AppBarLayout,
        val collapsing: CollapsingToolbarLayout,
        val snacksHolder: LinearLayout,
        val refresh: SwipeRefreshLayout,
        val customizationHat: RecyclerContainerItemView? = null,
        val bigProgressErrorFastFilter: BigProgressErrorView? = null,
        val emptyBannerItemView: NotificationItemView? = null,
        val zooUnderTabBarBanner: BannerSimpleItemView? = null,
        val bigProgressError: BigProgressErrorView? = null,
        @JvmField val recyclerCats: RecyclerView? = null,
        val recyclerSugggestion: RecyclerView? = null,
        val filterSecondSegmentedControlItem: SegmentedControlItemView? = null,
        val filterSecondSegmentedControlItemNewListing: SegmentedControlItemView? = null,
        val filterShopTypeContainer: TabLayout? = null,
        val filterShopTypeChildrenWorld: TabItem? = null,
        val filterShopTypeZoo: TabItem? = null,
        val filtersFastContainerItemView: FiltersFastContainerItemView? = null,
        val adsCarousel: AdsCarouselView? = null,
        @JvmField val promoConditions: PromoConditionsView? = null
    )
}
