/*
 * Builds and drives the basket list screen. In onViewCreated it looks up its views, sets up the
 * recycler with spacing decorations and a vertical layout, and wires the view model's LiveData and
 * Flow streams to those views. Lists from recyclerLiveData both feed the adapter and decide the
 * app bar and system bar colours through updateAppBarForItems, while an app bar offset listener
 * blends the status bar colour as the header collapses. onStart subscribes view model callbacks to
 * exchanger keys and starts observers, onStop stops them, and onDestroyView saves the current
 * items, releases view model resources and drops every view reference.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoTrackableEvent
import ru.melvilor.dmbonus.basket.presentation.basketlist.decorator.BasketListItemDecoration
import ru.melvilor.dmbonus.basket.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.adsbasket.AdsBasket
import ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem
import ru.melvilor.dmbonus.ui.carousel.CarouselItemView
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByNotRes
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounterView
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.DimensionConstants
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityScrollListener
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData
import ru.melvilor.dmbonus.utils.visibilityListener.utils.ScreenEdge
import ru.melvilor.dmbonus.utils.visibilityListener.utils.VisibilityThreshold
import ru.melvilor.dmbonus.zoo.R

class BasketListFragment : BasketBaseFragment() {
    override val viewModel: BasketListViewModel by viewModels()

    companion object {
        // These values are computed once, when the class loads, and hold pixel counts returned by
        // DimensionUtils.dpToPx, whatever their names say.
        val FLOATING_BUTTON_SIZE_DP = DimensionUtils.dpToPx(34f).toFloat()
        val ITEM_SPACING_DP = DimensionUtils.dpToPx(8f).toFloat()
        val BASKET_HEIGHT_DP = DimensionUtils.dpToPx(426)
    }

    /**
     * Resolved from baselight5 in onViewCreated; it stays 0 (fully transparent ARGB) until then.
     */
    private var defaultStatusBarColor: Int = 0

    /**
     * Resolved from primary_light4 in onViewCreated and used as the app bar background when
     * primary fill is enabled and the list is empty.
     */
    private var primaryStatusBarColor: Int = 0

    override val defaultWindowBackground = R.color.surface_secondary

    override val layoutId = R.layout.basket_list_fragment

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BasketList

    // region props
    private var recycler: RecyclerView? = null

    /**
     * Every view reference below is assigned in onViewCreated and set back to null in
     * onDestroyView, so each use goes through a safe call.
     */
    private var progressErrorView: BigProgressErrorView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var adapter: RecyclerAdapter? = null
    private var floatingNextButton: CheckoutButtonItemView? = null
    private var selectAllPostponedButton: CheckoutButtonItemView? = null
    private var snackHolder: LinearLayout? = null
    private var favoritesButton: FavoriteGoodsCounterView? = null
    private var postponeAllCheckBox: AppCompatCheckBox? = null
    private var postponeAllText: TextView? = null
    private var titleView: TextView? = null

    private var appBarLayout: AppBarLayout? = null
    private var appBarActions: LinearLayout? = null
    private var errorWrapper: ScrollView? = null
    private var boughtItRecommendationView: CarouselItemView? = null
    private var recommendationsView: GoodsRecommendationsListItemView? = null
    private var recentlyViewedView: RecentlyViewedProductsItemView? = null

    override val isSendTriggerScreenViewEvent: Boolean = false

    lateinit var buildConfigProvider: BuildConfigProvider

    /**
     * Set to true when a non-empty list is bound and to false when an empty or null list is bound.
     */
    private var statusBarAdjusted = false

    private var floatingButtonHelper: DmFloatingButtonHelper? = null

    /**
     * Computed when the fragment is constructed, as 4 dp converted to pixels.
     */
    private val floatingButtonMarginPx = DimensionUtils.dpToPx(4).toFloat()

    /**
     * One shared listener instance is detached and reattached around each programmatic check
     * change in the postponedSelectionLiveData observer.
     */
    private val postponeAllListener = PostponeAllCheckedListener(this)
    /**
     * Fraction of the app bar's collapse, kept in 0..1 by the offset listener. It starts at 1, so
     * before any offset callback the blended colour in getDefaultStatusBarColor is exactly
     * baselight5.
     */
    private var statusBarBlendRatio = 1f
    /**
     * Read by getDefaultStatusBarColor and by the offset listener to choose between a flat colour
     * and a blended one.
     */
    private var hasItems = false

    override fun provideRecyclerViewForNavigation() = recycler

    override fun provideSnackHolder(): LinearLayout? = snackHolder

    /**
     * With items, the app bar background is made fully transparent. With an empty or null list,
     * the system bars take primary_light4 when primary fill is on, or otherwise the default colour
     * when the trigger flag and the base permission allow it. The app bar then gets an opaque flat
     * colour and no elevation.
     */
    private fun updateAppBarForItems(items: List<RecyclerItem>?) {
        val hasItemsNow = !items.isNullOrEmpty()
        if (hasItemsNow) {
            hasItems = true
            appBarLayout?.background?.alpha = 0
            statusBarAdjusted = true
        } else {
            // This must be set before getDefaultStatusBarColor is called just below, so that the
            // call returns flat baselight5 rather than a blend left over from a scrolled list.
            hasItems = false
            if (viewModel.isPrimaryFillEnabled) {
                activity?.window?.changeSystemBarsColorByRes(R.color.primary_light4)
            } else if (viewModel.isTriggerEnabledLazy.value && isAllowChangeStatusBarColor) {
                activity?.window?.changeSystemBarsColorByNotRes(getDefaultStatusBarColor())
            }
            appBarLayout?.setBackgroundColor(
                if (viewModel.isPrimaryFillEnabled) primaryStatusBarColor else defaultStatusBarColor
            )
            // Restores full opacity after an earlier non-empty bind set the background alpha to 0.
            appBarLayout?.background?.alpha = 255
            appBarLayout?.elevation = 0f
            statusBarAdjusted = false
        }
    }

    /**
     * Primary fill wins first, then an empty list gives flat baselight5. Otherwise the colour
     * blends from surface_secondary toward baselight5 by statusBarBlendRatio. For example, ratio 0
     * gives surface_secondary, 1 gives baselight5 and 0.5 gives the midpoint of each ARGB channel.
     */
    override fun getDefaultStatusBarColor(): Int {
        return when {
            viewModel.isPrimaryFillEnabled -> {
                ContextCompat.getColor(requireContext(), R.color.primary_light4)
            }
            !hasItems -> {
                ContextCompat.getColor(requireContext(), R.color.baselight5)
            }
            else -> {
                val base = ContextCompat.getColor(requireContext(), R.color.surface_secondary)
                val effect = ContextCompat.getColor(requireContext(), R.color.baselight5)
                ColorUtils.blendARGB(base, effect, statusBarBlendRatio)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts the "cart" measurement before the base class creates the view.
        screenMeasureStart("cart")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The current recycler items are read before the updates are cancelled and the delegates
        // are released.
        viewModel.savedItems = viewModel.basketItemsDelegate.recyclerState.items
        viewModel.cancelUpdates(true)
        viewModel.clearSubscriptions()
        viewModel.releaseDelegates()
        floatingButtonHelper?.clear()
        floatingButtonHelper = null

        // The fragment instance can outlive its view, so the references are cleared to avoid
        // holding a destroyed view hierarchy.
        recycler = null
        progressErrorView = null
        refreshLayout = null
        adapter = null
        floatingNextButton = null
        selectAllPostponedButton = null
        snackHolder = null
        favoritesButton = null
        postponeAllCheckBox = null
        postponeAllText = null
        titleView = null
        appBarLayout = null
        appBarActions = null
        errorWrapper = null
        recommendationsView = null
        recentlyViewedView = null
        boughtItRecommendationView = null

        // Undoes the ADJUST_PAN mode that onViewCreated sets, and only on the same API level
        // (Android 10).
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Every cart change from the interactor triggers a basket update in the view model.
        viewModel.cartInteractor.setOnCartChangedListener { viewModel.updateBasket() }
        viewModel.recentlyViewedProductsDelegate.observe(
            null,
            viewModel::loadRecentlyViewedProducts,
            AnalyticsPage.CART
        )
        val exchanger = viewModel.exchanger
        // Callbacks are registered under string keys. Only one of the two gift card keys is
        // subscribed, chosen by the gift card success flag.
        exchanger.subscribe("SELECT_BONUS_CARD", viewModel.selectBonusCardCallback)
        if (viewModel.isGiftCardAddedSuccessEnabled.value) {
            exchanger.subscribe("GIFT_CARD_ADDED_SUCCESSFULLY", viewModel.giftCardAddedCallback)
        } else {
            exchanger.subscribe("GIFT_CARD_UPDATE_ADAPTER", viewModel.giftCardUpdateCallback)
        }
        if (viewModel.isSaveLocationActionsEnabled) {
            exchanger.subscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", viewModel.saveLocationCallback)
        }
        viewModel.basketChangesObserver.observe(viewModel.basketChangesCallback)
        viewModel.observersDelegate.startObservers()
        if (viewModel.isDeleteProductsBottomSheetEnabled.value) {
            exchanger.subscribe("CART_DELETE_PRODUCTS_BOTTOM_SHEET_KEY", viewModel.deleteProductsCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        // onStop only stops the observers. The exchanger subscriptions made in onStart are not
        // touched here.
        viewModel.stopObservers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pan mode applies only to Android 10 (SDK 29 exactly), and onDestroyView restores resize
        // mode.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        appBarLayout = view.findViewById(R.id.basket_list_appbar_layout)

        appBarActions = view.findViewById(R.id.basket_list_appbar_actions)
        titleView = view.findViewById(R.id.basket_list_title)
        recycler = view.findViewById(R.id.basket_list_recycler)
        refreshLayout = view.findViewById(R.id.basket_list_refresh)
        snackHolder = view.findViewById(R.id.basket_list_snacks)
        progressErrorView = view.findViewById(R.id.basket_list_progress_error)
        floatingNextButton = view.findViewById(R.id.basket_list_floating_next)
        favoritesButton = view.findViewById(R.id.basket_list_favorites_button)
        postponeAllCheckBox = view.findViewById(R.id.basket_list_postopone_all)
        postponeAllText = view.findViewById(R.id.basket_list_postopone_all_text)
        selectAllPostponedButton = view.findViewById(R.id.basket_list_select_all_postponed)
        errorWrapper = view.findViewById(R.id.basket_list_error_wrapper)
        recommendationsView = view.findViewById(R.id.basket_list_recommendations)
        recentlyViewedView = view.findViewById(R.id.basket_list_recently_viewed_products)
        boughtItRecommendationView = view.findViewById(R.id.basket_list_you_have_bought_it_recommendation)

        defaultStatusBarColor = ContextCompat.getColor(requireContext(), R.color.baselight5)
        primaryStatusBarColor = ContextCompat.getColor(requireContext(), R.color.primary_light4)

        titleView?.apply {
            // Places the pivot at the left edge and at half the current height, so scaling or
            // rotating the title anchors it there.
            pivotX = 0f
            pivotY = height / 2f
        }

        (recycler?.itemAnimator as? SimpleItemAnimator)?.apply {
            // With change animations off, rebinding a changed item replaces it in place instead of
            // cross-fading between two view states.
            supportsChangeAnimations = false
        }
        recycler?.apply {
            // Reading the lateinit provider fails fast when it has not been injected
            buildConfigProvider
            // RecyclerView adds the offsets from all decorations together, so
            // ItemSpacingDecoration's margins combine with those of BasketListItemDecoration.
            addItemDecoration(
                ItemSpacingDecoration(isDecreaseHeightEnabled = true)
            )
            addItemDecoration(
                BasketListItemDecoration()
            )
            layoutManager = LinearLayoutManager(this@BasketListFragment.context, LinearLayoutManager.VERTICAL, false)
        }

        // The refresh spinner started here is switched off by the basketStateFlow collector on its
        // next emission.
        refreshLayout?.setOnRefreshListener {
            viewModel.pullRefresh()
        }

        // The offset is 0 when the app bar is fully expanded and minus totalScrollRange when it is
        // fully collapsed.
        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val totalScroll = appBarLayout?.totalScrollRange ?: 0
            // Guards against dividing by zero when the app bar cannot scroll.
            if (totalScroll > 0) {
                // Example: with a range of 200 px and an offset of -50, the ratio is 0.25.
                val ratio = (-verticalOffset).toFloat() / totalScroll.toFloat()
                statusBarBlendRatio = ratio.coerceIn(0f, 1f)
                // Only a non-empty list recolours the system bars on scroll. For an empty list,
                // updateAppBarForItems has already fixed the colours.
                if (hasItems) {
                    val blended = getDefaultStatusBarColor()
                    activity?.window?.changeSystemBarsColorByNotRes(blended)
                }
            }
        })

        // Добавляем обработчик первого появления
        adapter = RecyclerAdapter()
        // The first-appearance listener for "adsbasket" items is added only when the personal
        // prices segment is off. When it is on, the VisibilityScrollListener registered at the end
        // of this method handles view reporting instead.
        if (viewModel.isPersonalPricesSegmentEnabled.value.not()) {
            adapter?.addFirstAppearanceListeners(
                mapOf("adsbasket" to { item: RecyclerItem ->
                    (item as? AdsBasket.State)?.onFirstAppearance?.invoke()
                })
            )
        }
        recycler?.adapter = adapter

        // Both offsets are converted from dp to pixels and passed to BackClickHandler as its
        // bottom and end offsets.
        val bottomOffset = DimensionUtils.dpToPx(88f)
        val endOffset = DimensionUtils.dpToPx(94f)

        // The floating button helper is created inside the listener given to DelegateBinder, from
        // the recycler and floating button handed to it, with BackClickHandler acting as its
        // scroll interceptor.
        DelegateBinder.bind(
            listener = { rec: RecyclerView, floatingButton: CheckoutButtonItemView ->
                val backClickHandler = BackClickHandler(bottomOffset, endOffset, rec, this@BasketListFragment)
                floatingButtonHelper = DmFloatingButtonHelper(
                    recycler = rec,
                    name = "next_butt",
                    button = floatingButton,
                    animate = true,
                    scrollInterceptor = backClickHandler
                )
            },
            recycler, floatingNextButton
        )

        // A null state hides the select-all-postponed button. Any other state shows the button and
        // binds that state to it.
        viewModel.checkoutButtonStateLiveData.observe(viewLifecycleOwner) {
            if (it == null) selectAllPostponedButton?.isVisible = false else {
                selectAllPostponedButton?.isVisible = true
                selectAllPostponedButton?.bindState(it)
            }
        }

        val postponeAllOwner = viewLifecycleOwner
        // repeatOnLifecycle starts collecting at STARTED and cancels at STOPPED, and the view
        // lifecycle scope ends the coroutine when the view is destroyed. The other flow collectors
        // below follow the same pattern.
        postponeAllOwner.lifecycleScope.launch {
            postponeAllOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.postponeAllFlow.collect {
                    postponeAllCheckBox?.isVisible = it
                    postponeAllText?.isVisible = it
                }
            }
        }

        // When the fragment has an arguments bundle it is handed to start; otherwise the
        // no-argument start is used.
        arguments?.let { viewModel.start(it) } ?: viewModel.start()

        // Null lists are ignored. For each non-null list, the app bar state is updated before the
        // adapter binds the items.
        viewModel.recyclerLiveData.observe(viewLifecycleOwner) {
            it?.let {
                updateAppBarForItems(it)
                adapter?.bindState(it)
            }
        }
        // A null or empty checkout state moves the button 400 pixels below its laid-out position.
        // Any other state puts it back at 0.
        viewModel.checkoutButtonItemLiveData.observe(viewLifecycleOwner) {
            if (it == null) {
                floatingNextButton?.translationY = 400f
            } else {
                floatingNextButton?.bindState(it)
                if (it.isEmpty()) {
                    floatingNextButton?.translationY = 400f
                } else {
                    floatingNextButton?.translationY = 0f
                }
            }
        }
        viewModel.postponedSelectionLiveData.observe(viewLifecycleOwner) {
            // The listener is removed while isChecked is set from code, so the update does not
            // fire postponeAllListener. It is reattached afterwards.
            postponeAllCheckBox?.setOnCheckedChangeListener(null)
            postponeAllCheckBox?.isChecked = it.checked
            postponeAllCheckBox?.isVisible = it.visible
            postponeAllText?.isVisible = it.visible
            postponeAllCheckBox?.setOnCheckedChangeListener(postponeAllListener)
        }
        // Each action is applied once and then cleared. The null written back is skipped by the
        // let, so a new observer does not replay an old action.
        viewModel.recyclerActionLiveData.observe(viewLifecycleOwner) {
            it?.let {
                adapter?.bindAction(it)
                viewModel.recyclerActionLiveData.value = null
            }
        }

        val boughtItOwner = viewLifecycleOwner
        boughtItOwner.lifecycleScope.launch {
            boughtItOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.boughtItRecommendationFlow.collect {
                    boughtItRecommendationView?.bindState(it)
                }
            }
        }

        val basketStateOwner = viewLifecycleOwner
        basketStateOwner.lifecycleScope.launch {
            basketStateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.basketStateFlow.collect { state ->
                    refreshLayout?.isRefreshing = false
                    progressErrorView?.bindState(state)
                }
            }
        }

        // A null counter hides the favorites button. Any other state shows the button and binds
        // that state to it.
        viewModel.favoriteCounterLiveData.observe(viewLifecycleOwner) { state ->
            if (state == null) {
                favoritesButton?.isVisible = false
            } else {
                favoritesButton?.isVisible = true
                favoritesButton?.bindState(state)
            }
        }

        val recommendationsOwner = viewLifecycleOwner
        recommendationsOwner.lifecycleScope.launch {
            recommendationsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recommendationsFlow.collect {
                    recommendationsView?.bindState(it)
                }
            }
        }

        val recentlyViewedOwner = viewLifecycleOwner
        recentlyViewedOwner.lifecycleScope.launch {
            recentlyViewedOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recentlyViewedProductsFlow.collect {
                    recentlyViewedView?.bindState(it)
                }
            }
        }

        // Visibility reporting by scroll position is set up only when the personal prices segment
        // is on, with a threshold taken from BOTTOM_OFFSET at the bottom screen edge.
        if (viewModel.isPersonalPricesSegmentEnabled.value) {
            recycler?.let { list ->
                val viewedIds = viewModel.pendingProductIds
                val lifecycle = viewLifecycleOwner.lifecycle
                val threshold = VisibilityThreshold(DimensionConstants.BOTTOM_OFFSET, ScreenEdge.BOTTOM)
                list.addOnScrollListener(
                    VisibilityScrollListener(
                        list,
                        false,
                        viewedIds,
                        lifecycle,
                        threshold
                    ) { _: String, token: String, data: VisibilityData? ->
                        val viewData = data?.viewData
                        // Promo code views go to promoCodeViewed only. Any other non-null
                        // visibility data is reported as an ads banner view.
                        if (data != null && viewData != null && viewData is ViewVisibility.PromoCode) {
                            viewModel.analytics.promoCodeViewed(viewData.promoCodeId)
                        } else if (data != null) {
                            // When the view data is not an Ads entry, the location falls back to
                            // an empty string and the page to the cart page value. For example, a
                            // plain item yields location "" and page AnalyticsPage.CART.value.
                            val adsData = data.viewData as? ViewVisibility.Ads
                            val location = adsData?.location ?: ""
                            val page = adsData?.page ?: AnalyticsPage.CART.value
                            val bannerType = Analytics.BannerType.UNDEFINED
                            // The region is read at each callback, so every report carries the
                            // region that is current at that moment.
                            val iso = viewModel.regionDelegate.currentRegion().iso
                            viewModel.analytics.adsBannerViewed(
                                null, data.id, location, page, token, iso,
                                null, null, null, null, null, bannerType, null
                            )
                            // The same id, location, page and token are sent to the promo
                            // reporter, together with the label from Ads data (null for other
                            // data) and the undefined banner type.
                            viewModel.promoReporter.onPromoViewed(
                                PromoTrackableEvent(
                                    data.id,
                                    location,
                                    null,
                                    adsData?.label,
                                    token,
                                    page,
                                    bannerType.value
                                )
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * RecyclerView clears outRect before each call, so views of types not listed here get no
     * spacing from this decoration. The fragment always builds it with isDecreaseHeightEnabled set
     * to true.
     */
    class ItemSpacingDecoration(
        val isDecreaseHeightEnabled: Boolean
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            when (view) {
                is ProductCartItem.View -> {
                    // Four dp above and below each product row means two adjacent product rows end
                    // up 8 dp apart, plus 8 dp on each side.
                    outRect.top = DimensionUtils.dpToPx(4f)
                    outRect.bottom = DimensionUtils.dpToPx(4f)
                    outRect.left = DimensionUtils.dpToPx(8f)
                    outRect.right = DimensionUtils.dpToPx(8f)
                }
                is BasketPromotionItem.View -> {
                    outRect.top = DimensionUtils.dpToPx(4f)
                    outRect.bottom = DimensionUtils.dpToPx(4f)
                }
                is TitleItem.View -> {
                    // Titles get only a bottom gap; the other sides keep the zero that
                    // RecyclerView set.
                    outRect.bottom = DimensionUtils.dpToPx(4)
                }
                is NotificationItem.View -> {
                    outRect.top = DimensionUtils.dpToPx(4)
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is GiftCardItem.View -> {
                    // When height decrease is enabled, the gift card sits flush with the row above
                    // it; otherwise it gets a 4 dp top gap.
                    outRect.top = if (isDecreaseHeightEnabled) {
                        0
                    } else {
                        DimensionUtils.dpToPx(4)
                    }
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is TextFieldItem.View -> {
                    // Besides setting zero offsets, this repaints the text field's background to
                    // baselight5 on every offsets pass.
                    view.setBackgroundResource(R.color.baselight5)
                    outRect.top = 0
                    outRect.bottom = 0
                    outRect.left = 0
                    outRect.right = 0
                }
                is AdsBasket.View-> {
                    // Ad rows use the same 4 dp vertical and 8 dp horizontal spacing as product
                    // rows.
                    outRect.top = DimensionUtils.dpToPx(4f)
                    outRect.bottom = DimensionUtils.dpToPx(4f)
                    outRect.left = DimensionUtils.dpToPx(8f)
                    outRect.right = DimensionUtils.dpToPx(8f)
                }
            }
        }
    }

}
