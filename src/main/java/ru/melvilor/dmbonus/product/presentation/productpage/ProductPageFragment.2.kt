/*
 * Runs the product page screen. onViewCreated finds the views and sets up a two-column grid
 * recycler and three bottom sheets (sizes, personal price hint, refund rules). It then starts one
 * collector per view model flow, and each collector runs only while the view lifecycle is at least
 * STARTED. The view model owns the state: the fragment draws it and reports sheet closings and
 * clicks back. Exchanger subscriptions come in pairs: delivery keys are added in onStart and
 * removed in onStop, and review keys are added in onViewCreated and removed in onDestroyView,
 * where every view reference is also cleared. On scroll the fragment chooses between an initial
 * and a scrolled app bar state and sets the app bar elevation.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.MultipleBottomSheetBehavior
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.utils.NavUtilsTag
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.GridItemOffsets
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.ProductPageItemDecoration
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.HighlightItemDecoration
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.ProductItemSpacing
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.SizesItemDecoration
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasketView
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * View references exist only between onViewCreated and onDestroyView, so every field is nullable
 * and every use goes through ?. and a callback that arrives after the view is gone does nothing.
 */
internal class ProductPageFragment : HiltProductPageFragment(), NavUtilsTag, ViewMarker {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ProductPage

    /**
     * Re-evaluated on each read: base_light4 while the view model's isBaseBackground value is
     * true, primary_light4 otherwise.
     */
    override val defaultBackgroundColor: Int get() = if (viewModel.isBaseBackground.value) R.color.base_light4 else R.color.primary_light4

    override val layoutRes: Int get() = R.layout.product_page_fragment

    override val viewModel: ProductPageViewModel by viewModels()

    /**
     * Returns null, so this fragment gives the base class no content container.
     */
    override val contentContainer: LinearLayout? get() = null

    private val colorLazy = lazy { ContextCompat.getColor(requireContext(), R.color.primary_light4) }

    private val sizeLazy = lazy { Resources.getSystem().displayMetrics.widthPixels }

    /**
     * Two app bars live in the layout at once; the isBaseBackground collector shows one and makes
     * the other invisible, depending on isAppBarV2Enabled.
     */
    private var actionBarItemView : AppBarItemView? = null

    private var actionBarV2ItemView : AppbarV2ItemView? = null

    private var recyclerView : RecyclerView? = null

    private var adapter : RecyclerAdapter? = null

    private var productToBasketView : ProductToBasketView? = null

    private var sizesBottomSheet : View? = null

    private var bottomSheetBackground : View? = null

    private var personalPriceHintBottomSheet : View? = null

    private var refundRulesBottomSheet : View? = null

    private var omniBannerView : NotificationItemView? = null

    private var bottomView : View? = null

    private var progressTintOverlay : FrameLayout? = null

    private var progressItemView : LoadingItemView? = null

    /**
     * Behaviors are read from each sheet's CoordinatorLayout params in onViewCreated and cleared
     * in onDestroyView together with the sheets.
     */
    private var sizesBottomSheetBehavior : MultipleBottomSheetBehavior<LinearLayout>? = null

    private var errorView : BigProgressErrorView? = null

    private var personalPriceHintBehavior : MultipleBottomSheetBehavior<LinearLayout>? = null

    private var refundRulesBehavior : MultipleBottomSheetBehavior<LinearLayout>? = null

    private var appBarLayout : AppBarLayout? = null

    @Inject lateinit var buildConfigProvider: BuildConfigProvider

    @Inject lateinit var navigator : AppNavigator

    private var loadingJob : Job? = null

    /**
     * Nothing in this file reassigns it, so while app bar V2 is on, each scroll sets the app bar
     * elevation to 0f.
     */
    private var appBarElevation : Float = 0f

    // First visible position after which the scrolled app bar state is shown
    private var appBarScrollThreshold : Int? = null

    /**
     * Callback for the sizes sheet. The dimming alpha follows the drag, and both collapsed and
     * hidden count as closed, which is reported to the view model through
     * onSizesBottomSheetHidden.
     */
    private val bottomSheetCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet : View,
            slideOffset : Float,
        ) {
            // Between collapsed and expanded, slideOffset runs from 0 to 1, so the shared
            // background darkens as the sheet rises.
            bottomSheetBackground?.alpha = slideOffset
        }

        override fun onStateChanged(
            bottomSheet : View,
            newState : Int,
        ) {
            // Dragging, settling and expanded show the dimming view; any other state, such as
            // half-expanded, leaves its visibility as it is.
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBackground?.isVisible = true
                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    viewModel.onSizesBottomSheetHidden()
                    bottomSheetBackground?.isVisible = false
                }
            }
        }

    }

    /**
     * Same dimming logic as bottomSheetCallback, but a close is reported through
     * onPersonalPriceHintHidden.
     */
    private val personalPriceHintCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            bottomSheetBackground?.alpha = slideOffset
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBackground?.isVisible = true
                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    viewModel.onPersonalPriceHintHidden()
                    bottomSheetBackground?.isVisible = false
                }
            }
        }

    }

    /**
     * Unlike the other two callbacks, a close here writes false straight into the refund rules
     * delegate's mutable flag instead of calling a view model method.
     */
    private val refundRulesCallback = object : DMBottomSheetBehaviour.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
            bottomSheetBackground?.alpha = slideOffset
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            when (newState) {
                BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING, BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBackground?.isVisible = true
                }
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    viewModel.refundRulesDelegate.mutableRefundRulesShown.value = false
                    bottomSheetBackground?.isVisible = false
                }
            }
        }

    }

    // ************************************ Fragment lifecycle ************************************

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not once per view, so a view recreated from the back
        // stack does not start a new "product" measurement.
        startMeasurement("product")
    }

    /**
     * Undoes the view-scoped setup of onViewCreated before calling super. Basket and review
     * subscriptions are dropped so their callbacks stop reaching a destroyed view, then every view
     * and behavior reference is released.
     */
    override fun onDestroyView() {
        val productViewModel = viewModel
        productViewModel.basketDelegate.unsubscribeFromBasketChanges()
        val reviewsExchanger = productViewModel.reviewsDelegate.exchanger
        // These keys must match the ones subscribed in onViewCreated exactly; a different string
        // would leave the callback subscribed.
        reviewsExchanger.unsubscribe("NEW_REVIEW_REPORT_SENDED")
        reviewsExchanger.unsubscribe("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY")
        viewModel.viewState.removeObservers(this)

        actionBarItemView = null
        actionBarV2ItemView = null
        recyclerView = null
        adapter = null

        productToBasketView = null
        sizesBottomSheet = null
        bottomSheetBackground = null
        personalPriceHintBottomSheet = null
        refundRulesBottomSheet = null
        omniBannerView = null
        bottomView = null

        sizesBottomSheetBehavior = null
        refundRulesBehavior = null
        personalPriceHintBehavior = null

        errorView = null

        progressTintOverlay = null
        progressItemView = null

        appBarLayout = null
        // Reset with the views, so a recreated view starts again from the default threshold, where
        // null counts as 0.
        appBarScrollThreshold = null

        super.onDestroyView()
    }

    /**
     * Delivery subscriptions last only from onStart to onStop. The second key is prefixed with the
     * delegate's uuid, so it belongs to this delegate instance alone.
     */
    override fun onStart() {
        super.onStart()
        val deliveryDelegate = viewModel.deliveryDelegate
        val exchanger = deliveryDelegate.exchanger
        exchanger.subscribe("FAVORITE_DELIVERY_KEY", deliveryDelegate.favoriteDeliveryCallback)
        exchanger.subscribe(deliveryDelegate.uuid + "AddFavoriteDeliverySelection", deliveryDelegate.favoriteDeliverySelectionCallback)
        exchanger.subscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", deliveryDelegate.saveLocationCallback)
    }

    override fun onStop() {
        super.onStop()
        val deliveryDelegate = viewModel.deliveryDelegate
        val exchanger = deliveryDelegate.exchanger
        // Same three keys as in onStart, including the uuid-prefixed one.
        exchanger.unsubscribe("FAVORITE_DELIVERY_KEY")
        exchanger.unsubscribe(deliveryDelegate.uuid + "AddFavoriteDeliverySelection")
        exchanger.unsubscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        // The view model hears about the stop only after the delivery keys are removed.
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model starts only when arguments are present; without them the views are still
        // set up, but start is never called.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        actionBarItemView = view.findViewById(R.id.product_page_action_bar_21)
        actionBarV2ItemView = view.findViewById(R.id.product_page_action_bar_22)
        recyclerView = view.findViewById(R.id.product_page_new_recycler)
        omniBannerView = view.findViewById(R.id.product_page_new_omni_banner)

        productToBasketView = view.findViewById(R.id.product_page_product_to_basket)
        bottomSheetBackground = view.findViewById(R.id.product_page_bottom_sheet_background)
        bottomView = view.findViewById(R.id.product_page_new_bottom_view)
        progressTintOverlay = view.findViewById(R.id.product_page_progress_tint_overlay)
        progressItemView = view.findViewById(R.id.product_page_progress_item)
        errorView = view.findViewById(R.id.product_page_error)
        appBarLayout = view.findViewById(R.id.product_page_appbar_layout)

        progressItemView?.bindState(PROGRESS_ITEM_STATE)
        // GridItemOffsets is added only in infinite-scroll mode. The other three decorations are
        // always added, in this order, which is the order RecyclerView uses for their offsets and
        // drawing.
        recyclerView?.let { recyclerView ->
            if (viewModel.isInfiniteScrollEnabled()) {
                recyclerView.addItemDecoration(
                    GridItemOffsets()
                )
            }

            recyclerView.addItemDecoration(ProductPageItemDecoration())
            recyclerView.addItemDecoration(ProductItemSpacing())
            recyclerView.addItemDecoration(HighlightItemDecoration())
        }
        recyclerView?.apply {
            // Two spans; ProductSpanSizeLookup decides for each position whether an item takes one
            // column or both.
            layoutManager = GridLayoutManager(this@ProductPageFragment.context, 2).apply {
                spanSizeLookup = ProductSpanSizeLookup(this@ProductPageFragment)
            }
        }
        // With no item animator, rebinding the list redraws changed items without animation.
        recyclerView?.itemAnimator = null

        adapter = RecyclerAdapter().also {

            if (viewModel.isInfiniteScrollEnabled()) {
                // The bottom loading footer is attached only with infinite scroll, while the
                // infinity callbacks are set in both cases.
                it.setBottomLoading(SimpleBottomLoading())
            }
            it.setInfinityCallbacks(viewModel.infinityCallbacks)
        }
        recyclerView?.adapter = adapter

        // Keeps up to 15 recycled product card views instead of RecyclerView's default of 5, so a
        // fast scroll through the grid reuses more cards.
        recyclerView?.recycledViewPool?.setMaxRecycledViews(GoodItem.State::class.resolveViewType(), 15)

        // Posted to the recycler's queue, so it runs after this method returns and the recycler is
        // attached.
        recyclerView?.post(MeasureDecorationWidthRunnable(this))

        bottomSheetBackground?.setOnClickListener(HideLoadingClickListener(this))

        bottomView?.post(RefreshRunnable(this))

        // Example: with a top inset of 24 px and an app bar height of 56 px, the app bar gets top
        // padding 24 and the list gets 80, so the first item starts below the bar.
        view.getSafeTopInset().let { statusViewTopInset ->
            appBarLayout?.run {
                updatePadding(top = statusViewTopInset)
            }
            recyclerView?.run {
                updatePadding(
                    top = statusViewTopInset + if (viewModel.isAppBarV2Enabled()) {
                        this@ProductPageFragment.resources.getDimension(UikitR.dimen.uikit_appbar_height).toInt()
                    } else {
                        ScreenMetrics.actionBarHeight
                    }
                )
            }
        }

        val sizeTitle = view.findViewById<TextView>(UiR.id.size_title)
        val sizeValue = view.findViewById<TextView>(UiR.id.sizes_ru_size)
        val manufacturerSizeTitle = view.findViewById<TextView>(UiR.id.manufacturer_size)
        val sizesRecyclerView = view.findViewById<RecyclerView>(UiR.id.sizes_recycler_view)
        // A row-direction flexbox wraps size chips onto new lines when a row fills.
        sizesRecyclerView.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        val flexboxLayoutManagerAdapter = RecyclerAdapter()
        sizesRecyclerView.adapter = flexboxLayoutManagerAdapter
        sizesRecyclerView.disableChangeAnimations()
        sizesRecyclerView.addItemDecoration(SizesItemDecoration())
        // When isByBuild or isKzBuild is true, the size label starts with R.string.size; on other
        // builds it keeps its layout text until sizesPopup emits.
        when {
            buildConfigProvider.isByBuild() -> {
                sizeValue.text = context?.getString(R.string.size)
            }
            buildConfigProvider.isKzBuild() -> {
                sizeValue.text = context?.getString(R.string.size)
            }
        }

        sizesBottomSheet = view.findViewById(UiR.id.sizes_bottom_sheet)
        // Precondition: the sheet is a direct child of a CoordinatorLayout whose behavior is a
        // MultipleBottomSheetBehavior; otherwise these casts throw.
        sizesBottomSheetBehavior = (sizesBottomSheet?.layoutParams as CoordinatorLayout.LayoutParams).behavior as MultipleBottomSheetBehavior<LinearLayout>
        sizesBottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback)

        val sizesShownFlow = viewModel.sizesBottomSheetShown
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // True expands the sizes sheet and false hides it; when the user closes it,
                    // bottomSheetCallback reports the close back.
                    sizesShownFlow.collect { isShown ->
                        sizesBottomSheetBehavior?.state =
                            if (isShown) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }

        val sizesPopupFlow = viewModel.sizesDelegate.sizesPopup
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null popups are skipped. A chosen size wins over the generic texts, and the
                    // manufacturer line is shown only when a size is chosen. For example, a chosen
                    // model with size M shows M, and with no choice popupText is shown.
                    sizesPopupFlow.collect { popupsModel ->
                        popupsModel?.let {
                            sizeValue.text = it.chosenPopupModel?.size ?: it.popupText
                            manufacturerSizeTitle.text =
                                it.chosenPopupModel?.sizeManufactured ?: it.popupTranslationSize
                            manufacturerSizeTitle.isVisible = it.chosenPopupModel != null
                            flexboxLayoutManagerAdapter.bindState(it.sizeItems)

                            // The title is clickable only while popup models exist; otherwise its
                            // listener is cleared, so a popup from an earlier emission can't be
                            // opened.
                            if (it.popupModels.isNotEmpty()) {
                                sizeTitle.setOnClickListener { _ ->
                                    viewModel.onSizeTitleClick(it)
                                }
                            } else {
                                sizeTitle.setOnClickListener(null)
                            }
                        }
                    }
                }
            }
        }

        personalPriceHintBottomSheet = view.findViewById(UiR.id.personal_price_hint_bottom_sheet)
        personalPriceHintBehavior = (personalPriceHintBottomSheet?.layoutParams as CoordinatorLayout.LayoutParams).behavior as MultipleBottomSheetBehavior<LinearLayout>
        personalPriceHintBehavior?.addBottomSheetCallback(personalPriceHintCallback)
        // The close button and the accept button are wired once per view; what they do is up to
        // the listener classes given this fragment.
        personalPriceHintBottomSheet?.findViewById<ImageView>(UiR.id.close_button)?.setOnClickListener(ReloadClickListener(this))
        personalPriceHintBottomSheet?.findViewById<ButtonItemView>(UiR.id.personal_price_hint_accept_button)?.bindState(
            ButtonItem.State(
                id = "accept_btn",
                text = requireContext().getString(R.string.personal_price_accept_button_text),
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                padding = DpRectPresets.L,
                width = ViewDimension.MatchConstraint,
                onClickListener = ButtonClickHandler(this)
            )
        )

        // True expands the hint sheet and false hides it; a close by the user comes back through
        // personalPriceHintCallback.
        val personalPriceHintShownFlow = viewModel.personalPriceDelegate.hintShown
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    personalPriceHintShownFlow.collect { isShown ->
                        personalPriceHintBehavior?.state =
                            if (isShown) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }

        refundRulesBottomSheet = view.findViewById(UiR.id.refund_rules_bottom_sheet)
        refundRulesBehavior = (refundRulesBottomSheet?.layoutParams as CoordinatorLayout.LayoutParams).behavior as MultipleBottomSheetBehavior<LinearLayout>
        refundRulesBehavior?.addBottomSheetCallback(refundRulesCallback)
        val refundRulesTitle = refundRulesBottomSheet?.findViewById<TextView>(UiR.id.refund_rules_bottom_sheet_title)
        val refundRulesText = refundRulesBottomSheet?.findViewById<HtmlTextView>(UiR.id.refund_rules_bottom_sheet_text)
        // Links in the rules HTML open through the navigator. Returning true marks the tap as
        // handled, so HtmlTextView does not run its own link handling.
        refundRulesText?.let {
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
            it.setOnClickATagListener { _, _, href ->
                navigator.openUrl(href)
                true
            }
        }

        val refundRulesShownFlow = viewModel.refundRulesDelegate.refundRulesShown
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // True expands the refund rules sheet and false hides it; a close by the user
                    // sets the delegate's flag back to false through refundRulesCallback.
                    refundRulesShownFlow.collect { isShown ->
                        refundRulesBehavior?.state =
                            if (isShown) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
                    }
                }
            }
        }

        val refundRulesFlow = viewModel.refundRulesDelegate.refundRules
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    refundRulesFlow.collect { refundRules ->
                        refundRules?.let {
                            refundRulesTitle?.text = it.title
                            refundRulesText?.setHtml(it.text)
                        }
                    }
                }
            }
        }

        // LiveData observer bound to the view lifecycle rather than repeatOnLifecycle. isLoading
        // only toggles the overlay and loader; an error swaps the list and omni banner for the
        // error view, and otherwise the items and banner are bound.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            val tintOverlayWillBeVisible = state.isLoading

            progressTintOverlay?.isVisible = tintOverlayWillBeVisible
            progressItemView?.isVisible = tintOverlayWillBeVisible

            val error = state.error
            if (error != null) {
                errorView?.bindState(error)
                errorView?.isVisible = true

                recyclerView?.isVisible = false
                omniBannerView?.isVisible = false
            } else {
                errorView?.isVisible = false

                recyclerView?.isVisible = true
                adapter?.bindState(state.items)
                omniBannerView?.bindState(state.omniBannersState)
            }

            // Posted so the padding is computed from the bottom view's height after this state has
            // been laid out.
            view.post { updateRecyclerBottomPadding() }
        }

        val topAppbarFavoriteDeliveryFlow = viewModel.topAppbarFavoriteDelivery
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    topAppbarFavoriteDeliveryFlow.collect { topAppbarFavoriteDelivery ->
                        withAppBarItemView { it.updateOmni(topAppbarFavoriteDelivery) }
                    }
                }
            }
        }

        val appBarStateFlow = viewModel.appBarDelegate.appBarState
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each legacy app bar state the scroll listener writes into the delegate ends
                    // up here.
                    appBarStateFlow.collect { appBarState ->
                        actionBarItemView?.bindState(appBarState)
                    }
                }
            }
        }

        val appBarV2StateFlow = viewModel.appBarDelegate.appBarV2State
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    appBarV2StateFlow.collect { appBarV2State ->
                        actionBarV2ItemView?.bindState(appBarV2State)
                    }
                }
            }
        }

        val baseBackgroundFlow = viewModel.isBaseBackground
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The emitted value is ignored; each emission only re-applies which app bar
                    // shows. The unused one is made invisible rather than gone, so it keeps its
                    // layout space.
                    baseBackgroundFlow.collect { _ ->
                        if (viewModel.isAppBarV2Enabled()) {
                            actionBarItemView?.isInvisible = true
                            actionBarV2ItemView?.isVisible = true
                        } else {
                            actionBarItemView?.isVisible = true
                            actionBarV2ItemView?.isInvisible = true
                        }
                    }
                }
            }
        }

        val productToBasketStateFlow = viewModel.productToBasketDelegate.state
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    productToBasketStateFlow.collect {
                        productToBasketView?.updateState(it)
                    }
                }
            }
        }

        val migrationToastFlow = viewModel.pickupMigrationDelegate.migrationToast
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null model hides the migration toast; otherwise it shows the point title,
                    // and its action goes to onChangePickupPointFavClick.
                    migrationToastFlow.collect { pickupMigrationToastModel ->
                        if (pickupMigrationToastModel == null) {
                            migrationToaster.hide()
                        } else {
                            migrationToaster.show(
                                pickupPoint = pickupMigrationToastModel.pointTitle,
                                onActionClick = {
                                    viewModel.onChangePickupPointFavClick()
                                }
                            )
                        }
                    }
                }
            }
        }

        val basketErrorsFlow = viewModel.basketErrors
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null state hides the basket error UI; otherwise it is shown for the listed
                    // products, passing product_page_snackbar as its view id.
                    basketErrorsFlow.collect { state ->
                        if (state == null) {
                            basketErrorsHandler.hide()
                        } else {
                            basketErrorsHandler.show(
                                productsIds = state.products,
                                viewModel = viewModel,
                                viewId = R.id.product_page_snackbar,
                            )
                        }
                    }
                }
            }
        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The grid's GridLayoutManager extends LinearLayoutManager, so this cast succeeds
                // and gives the first visible adapter position.
                val layoutManager = this@ProductPageFragment.recyclerView?.layoutManager as LinearLayoutManager?
                if (layoutManager != null) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val productViewModel = viewModel
                    // Example: a null threshold counts as 0, so position 0 gives the initial state
                    // and position 1 or more the scrolled one; with a threshold of 3, the scrolled
                    // state starts at position 4.
                    val isScrolled = firstVisibleItemPosition > (appBarScrollThreshold ?: 0)
                    val appBarDelegate = productViewModel.appBarDelegate
                    // Scrolled and initial app bar states are built once and then reused
                    if (productViewModel.isAppBarV2Enabled()) {
                        // Each of the two states is built the first time it is needed and stored
                        // in the delegate, so later scrolls only switch between the stored
                        // objects.
                        val appBarV2State = if (isScrolled) {
                            if (appBarDelegate.scrolledAppBarV2State == null) {
                                appBarDelegate.scrolledAppBarV2State = appBarDelegate.createScrolledAppBarV2State()
                            }
                            appBarDelegate.scrolledAppBarV2State
                        } else {
                            if (appBarDelegate.initialAppBarV2State == null) {
                                appBarDelegate.initialAppBarV2State = appBarDelegate.createInitialAppBarV2State()
                            }
                            appBarDelegate.initialAppBarV2State
                        }
                        val mutableAppBarV2State = appBarDelegate.mutableAppBarV2State
                        // The flow is written only when the state differs, so scrolling within the
                        // same region emits nothing new.
                        if (appBarV2State != null && appBarV2State != mutableAppBarV2State.value) {
                            mutableAppBarV2State.value = appBarV2State
                        }
                    } else {
                        val appBarState = if (isScrolled) {
                            if (appBarDelegate.scrolledAppBarState == null) {
                                appBarDelegate.scrolledAppBarState = appBarDelegate.createScrolledAppBarState()
                            }
                            appBarDelegate.scrolledAppBarState
                        } else {
                            if (appBarDelegate.initialAppBarState == null) {
                                appBarDelegate.initialAppBarState = appBarDelegate.createInitialAppBarState()
                            }
                            appBarDelegate.initialAppBarState
                        }
                        val mutableAppBarState = appBarDelegate.mutableAppBarState
                        if (appBarState != null && appBarState != mutableAppBarState.value) {
                            mutableAppBarState.value = appBarState
                        }
                    }
                    if (viewModel.isAppBarV2Enabled()) {
                        appBarLayout?.elevation = appBarElevation
                    } else {
                        // Legacy app bar: a shadow shows only while scrolling down.
                        // ELEVATION_SHADOW is 4 dp, so at density 2.75 it is 11 px; scrolling up,
                        // or a callback with dy 0, clears it.
                        appBarLayout?.elevation = if (dy > 0) ELEVATION_SHADOW.value * recyclerView.resources.displayMetrics.density else 0f
                    }
                }
            }
        })

        val productViewModel = viewModel
        // A refresh and a basket change both rerun updateView, and a basket change also reloads
        // recently viewed products.
        productViewModel.refreshDelegate.setOnRefresh(productViewModel::updateView)
        productViewModel.basketDelegate.subscribeToBasketChanges(
            productViewModel::updateView,
            productViewModel::loadRecentlyViewedProducts,
            AnalyticsPage.PRODUCT_DETAILS
        )
        val reviewsDelegate = productViewModel.reviewsDelegate
        val reviewsExchanger = reviewsDelegate.exchanger
        // Subscribed once per view; onDestroyView removes both keys with the same strings.
        reviewsExchanger.subscribe("ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY", reviewsDelegate.deletingReviewCallback)
        reviewsExchanger.subscribe("NEW_REVIEW_REPORT_SENDED", reviewsDelegate.reportSentCallback)

        val bottomViewVisibleFlow = viewModel.isBottomViewVisible
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The bottom view's visibility changes how much room the list must leave at
                    // the bottom, so the padding is recomputed on each emission.
                    bottomViewVisibleFlow.collect { isVisible ->
                        bottomView?.isVisible = isVisible
                        updateRecyclerBottomPadding()
                    }
                }
            }
        }

        // Null targets are dropped; the scroll is posted so it runs after any pending layout of
        // newly bound items.
        val scrollTargetFlow = viewModel.scrollDelegate.scrollTarget.filterNotNull()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollTargetFlow.collect { position ->
                        view.post { recyclerView?.scrollToPosition(position) }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Loader state bound once to the progress item; after that, the view state's isLoading
         * flag shows or hides it.
         */
        private val PROGRESS_ITEM_STATE = LoadingItem.State(
            id = "product_page_progress_item",
            size = LoadingItem.Size.Size40,
            style = LoadingItem.Style.PRIMARY,
            isVisible = true
        )

        /**
         * A Compose Dp; only its number is used, turned into pixels with the display density in
         * the scroll listener.
         */
        private val ELEVATION_SHADOW = 4.dp

    }

    /**
     * Bottom padding equals the bottom view's current height, or 0 when the view reference is
     * null, so the last items can scroll above the bottom view.
     */
    fun updateRecyclerBottomPadding() {
        recyclerView?.let { recyclerView ->
            recyclerView.updatePadding(bottom = bottomView?.height.orZero())
        }
    }

}
