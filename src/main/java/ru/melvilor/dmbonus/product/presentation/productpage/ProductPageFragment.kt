/*
 * Connects the layout binding to ProductPageViewModel. onViewCreated takes the views from the
 * binding, binds the list adapter through LiveData, builds the four sheet behaviors through
 * sheetBehavior, and launches one coroutine per flow. Each coroutine hands its flow and this
 * fragment to an observer function that collects while the view is at least STARTED. Those
 * observers call back into public members here, such as bindToolbarState, scrollToPosition and
 * updateBottomPadding, which is why the views and behaviors are public nullable fields. The view
 * model's own observers run from onStart to onStop, and onDestroyView releases the view and
 * behavior references.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.product.databinding.ProductPageFragmentBinding
import ru.melvilor.dmbonus.product.presentation.productpage.decoration.SizesItemDecoration
import ru.melvilor.dmbonus.product.ui.producttobasket.ProductToBasketView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * Product card on the layout binding with a DmToolbar: the list of blocks, the basket bar, the
 * omni banner and four bottom sheets (sizes, delivery, personal price, refund rules) that share
 * one dimming background.
 */
class ProductPageFragment : HiltProductPageFragment() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ProductPage

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val layoutRes: Int get() = R.layout.product_page_fragment

    override val viewModel: ProductPageViewModel by viewModels()

    /**
     * Gives the base class the same recycler; null before onViewCreated and after onDestroyView.
     */
    override val recyclerView: RecyclerView? get() = recycler

    @Inject
    lateinit var triggerScreenViewAnalytics: TriggerScreenReporter

    @Inject
    lateinit var dependencyProvider: PresentationDependencies

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var nav: Navigator

    /**
     * Set in onViewCreated and cleared in onDestroyView; public so the observer functions outside
     * the class can reach them.
     */
    var toolbar: DmToolbarView? = null
    var recycler: RecyclerView? = null
    var bigProgressErrorView: BigProgressErrorView? = null
    var productToBasket: ProductToBasketView? = null
    var omniBanner: NotificationItemView? = null
    var bottomView: View? = null
    var variantsChangingProgressOverlay: FrameLayout? = null
    private var bottomSheetBackground: View? = null

    var sizesBottomSheetBehavior: BottomSheetBehavior<View>? = null
    var deliveryBottomSheetBehavior: BottomSheetBehavior<View>? = null
    var personalPriceBottomSheetBehavior: BottomSheetBehavior<View>? = null
    var refundRulesBottomSheetBehavior: BottomSheetBehavior<View>? = null

    /**
     * Built on first use by VariantsChangingOverlayBackgroundTransitionFactory and then kept for
     * the fragment's lifetime, across view recreations, since onDestroyView does not clear it.
     */
    val variantsChangingOverlayBackgroundTransition: TransitionDrawable by lazy(VariantsChangingOverlayBackgroundTransitionFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startMeasurement("product")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model starts only when arguments exist; the views are bound either way.
        arguments?.let { viewModel.start(it, savedInstanceState) }

        val binding = ProductPageFragmentBinding.bind(view)
        toolbar = binding.productPageNewToolbar
        recycler = binding.productPageNewRecycler
        bigProgressErrorView = binding.productPageError
        productToBasket = binding.productPageProductToBasket
        omniBanner = binding.productPageNewOmniBanner
        bottomView = binding.productPageNewBottomView
        variantsChangingProgressOverlay = binding.productPageProgressTintOverlay
        bottomSheetBackground = binding.productPageBottomSheetBackground
        binding.productPageProgressItem.bindState(PRODUCT_PAGE_PROGRESS_STATE)
        // The error view starts hidden whatever the layout says.
        bigProgressErrorView?.isVisible = false

        val adapter = RecyclerAdapter()
        recycler?.apply {
            // A single-column list with item animations turned off, so rebinding blocks causes no
            // change animations.
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(ProductItemDecoration())
            itemAnimator = null
            this.adapter = adapter
            // The add-to-cart panel follows the scroll: the last panel state is bound again at the new first position.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    viewModel.productToBasketState.value?.let(::bindProductToBasket)
                }
            })
        }
        // The loader shows until the first blocks arrive; the live data starts with no list (null).
        viewModel.goodsRecyclerViewState.observeData {
            val items: List<RecyclerItem>? = it
            binding.productPageProgressItem.isVisible = items.isNullOrEmpty()
            items?.let(adapter::bindState)
        }
        // Posted so RefreshRunnable runs after this setup returns and the bottom view is attached.
        bottomView?.post(RefreshRunnable(this))

        // A sheet missing from the layout gives a null behavior; each lambda runs only when its
        // own sheet reaches STATE_HIDDEN.
        sizesBottomSheetBehavior = sheetBehavior(view, UiR.id.sizes_bottom_sheet) { viewModel.hideSizesBottomSheet() }
        deliveryBottomSheetBehavior = sheetBehavior(view, R.id.select_delivery_bottom_sheet) { viewModel.hideDeliveryBottomSheet() }
        personalPriceBottomSheetBehavior = sheetBehavior(view, UiR.id.personal_price_hint_bottom_sheet) { viewModel.hidePersonalPriceHint() }
        refundRulesBottomSheetBehavior = sheetBehavior(view, UiR.id.refund_rules_bottom_sheet) { viewModel.hideRefundRules() }
        // One tap on the dimming hides every sheet, and each sheet that becomes hidden then runs
        // its own onHidden through sheetBehavior's callback; null behaviors are skipped.
        bottomSheetBackground?.setOnClickListener {
            listOf(sizesBottomSheetBehavior, deliveryBottomSheetBehavior, personalPriceBottomSheetBehavior, refundRulesBottomSheetBehavior)
                .forEach { it?.state = BottomSheetBehavior.STATE_HIDDEN }
        }

        val sizesAdapter = RecyclerAdapter()
        view.findViewById<RecyclerView>(UiR.id.sizes_recycler_view)?.apply {
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            addItemDecoration(SizesItemDecoration())
            this.adapter = sizesAdapter
        }
        val storeTypeView = view.findViewById<TextView>(R.id.delivery_store_type_title)
        val posTypeView = view.findViewById<TextView>(R.id.delivery_pos_type_title)
        // The delivery type titles send the user to shop or pickup point delivery;
        // observeDeliveryTypes gets the same two views.
        storeTypeView?.setOnClickListener { viewModel.gotoDeliveryToShop() }
        posTypeView?.setOnClickListener { viewModel.gotoDeliveryToPos() }
        val refundRulesTitle = view.findViewById<TextView>(UiR.id.refund_rules_bottom_sheet_title)
        val refundRulesText = view.findViewById<HtmlTextView>(UiR.id.refund_rules_bottom_sheet_text)
        // Null hrefs are ignored, and returning true consumes the tap either way, so HtmlTextView
        // never handles the link itself.
        refundRulesText?.setOnClickATagListener { _, _, href ->
            href?.let { viewModel.linkClicked(it) }
            true
        }

        // Every collector below shares the view lifecycle owner, its scope and the STARTED
        // threshold, so all of them stop with the view.
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        val scope = owner.lifecycleScope
        scope.launch { owner.observeToolbarState(state, viewModel.toolBarViewStateFlow, this@ProductPageFragment) }
        scope.launch { owner.observeRequestStateFlow(state, viewModel.requestState, this@ProductPageFragment) }
        scope.launch { owner.observeScrollFlow(state, viewModel.scrollToPositionActions, this@ProductPageFragment) }
        scope.launch { owner.observeSizesBottomSheet(state, viewModel.sizeTableShow, this@ProductPageFragment) }
        scope.launch {
            owner.observeSizesList(
                state, viewModel.sizeTableState, this@ProductPageFragment,
                view.findViewById(UiR.id.sizes_ru_size), view.findViewById(UiR.id.size_title),
                view.findViewById(UiR.id.manufacturer_size), sizesAdapter
            )
        }
        scope.launch { viewModel.deliveryBottomSheetShow.observeDeliveryVisibility(owner, state, this@ProductPageFragment) }
        scope.launch { viewModel.deliveryLoadedFlow.observeDeliveryTypes(owner, state, this@ProductPageFragment, storeTypeView, posTypeView) }
        scope.launch { viewModel.personalPriceHintShow.personalPriceBottomSheetObserve(owner, state, this@ProductPageFragment) }
        scope.launch { viewModel.refundRulesShow.refundRulesBottomSheetObserve(owner, state, this@ProductPageFragment) }
        scope.launch { viewModel.refundRulesContent.refundRulesTextObserve(owner, state, refundRulesTitle, refundRulesText) }
        scope.launch { observeOmniBanner(owner, state, viewModel.omniBanner) }
        scope.launch { observeProductToBasket(owner, state, viewModel.productToBasketState) }
        scope.launch { observeVariantsOverlay(owner, state, viewModel.wasVariantChangedFlow) }
        // Favorite changes go to GalleryFavoriteCollector, which is given this fragment.
        scope.launch { owner.repeatOnLifecycle(state) { viewModel.isFavorite.collect(GalleryFavoriteCollector(this@ProductPageFragment)) } }
    }

    override fun onStart() {
        super.onStart()
        // View model observers run only while the fragment is started.
        viewModel.startObservers()
    }

    override fun onStop() {
        super.onStop()
        // Observers stop before the view model hears about the stop.
        viewModel.stopObservers()
        viewModel.onStop()
    }

    /**
     * References are cleared before super, so late observer callbacks find no views; the lazy
     * transition is kept.
     */
    override fun onDestroyView() {
        toolbar = null
        recycler = null
        bigProgressErrorView = null
        productToBasket = null
        omniBanner = null
        bottomView = null
        variantsChangingProgressOverlay = null
        bottomSheetBackground = null
        sizesBottomSheetBehavior = null
        deliveryBottomSheetBehavior = null
        personalPriceBottomSheetBehavior = null
        refundRulesBottomSheetBehavior = null
        super.onDestroyView()
    }

    fun bindToolbarState(state: DmToolbar.ToolbarState) {
        toolbar?.bindState(state)
    }

    /**
     * Scrolls smoothly so the block at position starts right under the toolbar.
     */
    fun scrollToPosition(position: Int) {
        // The scroller gets this fragment along with the context; nothing scrolls while the
        // recycler or its layout manager is missing.
        val scroller = ProductPageSmoothScroller(this, requireContext())
        scroller.targetPosition = position
        recycler?.layoutManager?.startSmoothScroll(scroller)
    }

    /**
     * Keeps the last blocks above the bottom view (basket bar and omni banner).
     */
    fun updateBottomPadding() {
        // Example: a visible bottom view 120 px high gives padding 120, and a hidden or missing
        // one gives 0.
        recycler?.updatePadding(bottom = bottomView?.takeIf { it.isVisible }?.height ?: 0)
    }

    /**
     * The sheet's behaviour, with the dimming background following it and onHidden told when it
     * closes; null when the layout has no such sheet.
     */
    private fun sheetBehavior(view: View, id: Int, onHidden: () -> Unit): BottomSheetBehavior<View>? {
        // A missing view with that id returns null instead of throwing from
        // BottomSheetBehavior.from.
        val sheet = view.findViewById<View>(id) ?: return null
        return BottomSheetBehavior.from(sheet).apply {
            // isHideable must be true for STATE_HIDDEN to be allowed; every sheet built here
            // starts hidden.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    bottomSheetBackground?.alpha = slideOffset
                }

                // Any state other than hidden, including collapsed and dragging, shows the dimming
                // view; only hidden calls onHidden and removes the dimming.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        onHidden()
                        bottomSheetBackground?.isVisible = false
                    } else {
                        bottomSheetBackground?.isVisible = true
                    }
                }
            })
        }
    }

    companion object {
        @JvmField
        val PRODUCT_PAGE_PROGRESS_STATE = LoadingItem.State(
            id = "product_page_progress_item",
            size = LoadingItem.Size.Size40,
            style = LoadingItem.Style.PRIMARY
        )
    }
}
