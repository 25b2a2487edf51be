/*
 * Runs the cart screen. In onViewCreated it looks up the layout's views and sets up the list with
 * spacing, a vertical layout and no change animations. It links the app bar's collapse offset to
 * the title's fade and scale and to the actions' fade. It then starts collectors that push view
 * model flows into these views whenever the view lifecycle is at least STARTED. onStart and onStop
 * bracket each visible period: on API 29 and lower they switch the window's soft input mode to
 * adjust-pan and later restore it, and onStart restarts the job that reloads the cart.
 * onDestroyView clears every view field so none outlives the view.
 */
package ru.melvilor.dmbonus.cart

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
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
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
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import com.melvilor.recycli.adapters.RecyclerAction
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cart.delegates.CartBaseDelegate
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ext.safeTopInset
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.ui.view.RecommendShelfItemView
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.adsbasket.AdsBasket
import ru.melvilor.dmbonus.ui.basketpromotion.BasketPromotionItem
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.favoritegoodscounter.FavoriteGoodsCounterView
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.withNonNull
import ru.melvilor.dmbonus.zoo.R

class CartFragment : BaseCartFragment(), ViewMarker {

    override val screenName = Analytics.ScreenName.BasketList
    /**
     * Set in onViewCreated and null again after onDestroyView, so callers must expect null outside
     * that span.
     */
    public override var recyclerView: RecyclerView? = null
    override val defaultBackgroundColor = R.color.surface_secondary

    internal var progressErrorView: BigProgressErrorView? = null
    internal var refreshLayout: SwipeRefreshLayout? = null
    @JvmField internal var adapter: RecyclerAdapter? = null
    internal var floatingNextButton: CheckoutButtonItemView? = null
    internal var selectAllPostponedButton: CheckoutButtonItemView? = null
    internal var snacksContainer: LinearLayout? = null
    internal var favoriteGoodsCounter: FavoriteGoodsCounterView? = null
    internal var postponeAllCheckBox: AppCompatCheckBox? = null
    internal var postponeAllText: TextView? = null
    private var titleView: TextView? = null

    internal var appBarLayout: AppBarLayout? = null
    private var appBarActions: LinearLayout? = null

    internal var errorWrapper: ScrollView? = null
    internal var recentlyViewedView: RecentlyViewedProductsItemView? = null

    internal var personalShelfView: RecommendShelfItemView? = null
    internal var emptyCommonShelfView: RecommendShelfItemView? = null

    /**
     * Created in onViewCreated only when both the list and the floating button exist, so it may
     * stay null.
     */
    internal var floatingButtonHelper: DmFloatingButtonHelper? = null
    @Inject
    lateinit var buildConfigApi : BuildConfigProvider

    /**
     * The trigger screen is off here, but communicationHost below still hands out the view model's
     * host.
     */
    override fun isTriggerScreenEnabled(): Boolean = false

    override val viewModel: CartListViewModel by viewModels()

    /**
     * Four dp converted once with dpToPx when the fragment is constructed, not on every use.
     */
    val tinySpacing: Float = dpToPx(4.dp).toFloat()

    /**
     * A single instance is kept so the selection collector can detach it and attach the same
     * listener again around programmatic checkbox changes.
     */
    private val cartCheckedChangeListener = CartCheckedChangeListener(this)

    /**
     * Follows snacksContainer, so it is null before onViewCreated and after onDestroyView.
     */
    override val contentContainer: LinearLayout?
        get() = snacksContainer
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        startMeasurement("cart_v3")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val layoutRes: Int? = R.layout.cart_fragment

    override fun onDestroyView() {
        // The view model from viewModels() outlives this view, so its processed items are cleared
        // here rather than left for the next view.
        viewModel.processedItems.clear()
        // The helper holds the list and the floating button, so it is cleared before those
        // references are dropped.
        floatingButtonHelper?.clear()
        floatingButtonHelper = null
        recyclerView = null
        progressErrorView = null
        refreshLayout = null
        adapter = null
        floatingNextButton = null
        selectAllPostponedButton = null
        snacksContainer = null
        favoriteGoodsCounter = null
        postponeAllCheckBox = null
        postponeAllText = null
        titleView = null
        appBarLayout = null
        appBarActions = null
        errorWrapper = null
        emptyCommonShelfView = null
        recentlyViewedView = null
        personalShelfView = null
        // The base class runs its teardown only after all the fields above are released.
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // On API 29 and lower the current soft input mode is saved in the view model before
        // adjust-pan is set, so onStop can put it back.
        if (Build.VERSION.SDK_INT <= 29) {
            activity?.window?.attributes?.let {
                viewModel.lastIndex = it.softInputMode
            }
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        with(viewModel) {
            triggerDisplayLogicDelegate.bindHost(triggerCommunicationDelegate.triggerCommunicationDelegate)
            // Cancelling first keeps repeated starts from stacking collectors; the job runs in
            // viewModelScope, so stopping the view does not end it.
            loadJob?.cancel()
            // A saved full cart that differs from the last one (CHANGED) reloads the screen; the
            // mini cart's changes and the progress of a request leave it as it is.
            loadJob = viewModelScope.launch {
                cartEventInteractor.collectCartChanges { change ->
                    if (change == CartChangeRepository.ChangeType.CHANGED) {
                        refresh()
                    }
                }
            }
            // Only delegates of type CartBaseDelegate get this start call; the other delegates are
            // skipped.
            delegates.filterIsInstance<CartBaseDelegate>().forEach { it.onStart() }
        }
    }

    override fun onStop() {
        super.onStop()
        // The mode is restored only if onStart saved one, under the same API 29 limit; lastIndex
        // keeps its value afterwards.
        viewModel.lastIndex?.let {
            if (Build.VERSION.SDK_INT <= 29) {
                activity?.window?.setSoftInputMode(it.toInt())
            }
        }
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.basket_list_appbar_layout)
        appBarActions = view.findViewById(R.id.basket_list_appbar_actions)
        titleView = view.findViewById(R.id.basket_list_title)
        recyclerView = view.findViewById(R.id.basket_list_recycler)
        refreshLayout = view.findViewById(R.id.basket_list_refresh)
        snacksContainer = view.findViewById(R.id.basket_list_snacks)
        progressErrorView = view.findViewById(R.id.basket_list_progress_error)
        floatingNextButton = view.findViewById(R.id.basket_list_floating_next)
        favoriteGoodsCounter = view.findViewById(R.id.basket_list_favorites_button)
        postponeAllCheckBox = view.findViewById(R.id.basket_list_postopone_all)
        postponeAllText = view.findViewById(R.id.basket_list_postopone_all_text)
        selectAllPostponedButton = view.findViewById(R.id.basket_list_select_all_postponed)
        errorWrapper = view.findViewById(R.id.basket_list_error_wrapper)
        recentlyViewedView = view.findViewById(R.id.basket_list_recently_viewed_products)
        emptyCommonShelfView = view.findViewById(R.id.shelf_empty_common_view)
        personalShelfView = view.findViewById(R.id.shelf_empty_personal_view)

        // This is the same API split as onStart: newer versions pad the list by the window insets,
        // and older ones rely on adjust-pan.
        if (Build.VERSION.SDK_INT > 29) {
            recyclerView?.applyInsetsPadding()
        }

        // The safe top inset becomes the app bar's top padding while its other paddings stay as
        // they were; collapsedPart below adds this padding back.
        val safeInsetTopBase = view.safeTopInset

        appBarLayout?.apply {
            setPadding(paddingLeft, safeInsetTopBase, paddingRight, paddingBottom)
        }
        // The title scales from its left edge and vertical middle. If this runs before layout,
        // height is 0 and the pivot stays at the top.
        titleView?.pivotX = 0F
        titleView?.pivotY = (titleView?.height ?: 0) / 2F
        // let runs even when itemAnimator is null, and the is check then skips it. Turning off
        // change animations stops updated items from cross-fading when they rebind.
        recyclerView?.itemAnimator.let {
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }
        recyclerView?.addItemDecoration(
                SpacingItemDecoration()
        )
        recyclerView?.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
        )
        refreshLayout?.setOnRefreshListener {
            viewModel.refresh()
        }
        // verticalOffset is 0 when the bar is fully expanded and turns negative as it collapses.
        appBarLayout?.addOnOffsetChangedListener { _, verticalOffset ->
            val collapsedPart = dpToPx(88.dp) + (appBarLayout?.paddingTop ?: 0)
            val transitionPart = dpToPx(6.dp)
            // The title fades and grows over the first 8 dp of collapse and is then clamped, for
            // example an offset of -4 dp gives 0.5 and -20 dp gives 1.
            val coeffTitle = (-verticalOffset.toFloat() / dpToPx(8.dp)).coerceIn(0f, 1f)
            // With a top padding of P, the actions stay fully opaque up to a collapse of 82 dp
            // plus P and reach alpha 0 at 88 dp plus P. This value is not clamped.
            val coeffAction = (-verticalOffset.toFloat() - (collapsedPart - transitionPart)) / transitionPart
            titleView?.alpha = coeffTitle
            titleView?.scaleX = coeffTitle
            titleView?.scaleY = coeffTitle
            appBarActions?.alpha = 1 - coeffAction
        }
        adapter = RecyclerAdapter()
        // The flag is read once here, so the first-appearance marker for ads is registered only if
        // marking was off at view creation.
        if (!viewModel.adsMarkingFlag.value) {
            adapter?.addFirstAppearanceListeners(
                    mapOf(
                            "adsbasket" to CartViewElementsFirstAppearanceMarker()
                    )
            )
        }
        recyclerView?.adapter = adapter
        // The helper is created only when both the list and the button are present in the layout.
        // The floating copy stands in for the list's checkout button (id "next_butt") while that
        // one is off screen.
        withNonNull({ listView: RecyclerView, button: CheckoutButtonItemView ->
            floatingButtonHelper = DmFloatingButtonHelper(
                    recyclerView = listView,
                    idToFloat = "next_butt",
                    floatingView = button,
                    alwaysOnScreen = false
            )
        }, recyclerView, floatingNextButton)
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each checkout button state is handed to CheckoutStateCollector, which shows,
                    // binds or hides the select-all-postponed button.
                    viewModel.postponedButtonsDelegate.checkoutButtonFlow.collect(CheckoutStateCollector(this@CartFragment))
                }
            }
        }
        // Progress, error and the empty states of the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            contentStateCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.progressDelegate.stateFlow, this@CartFragment, requireView())
        }
        // Starts with the fragment arguments when they exist and with no arguments otherwise.
        arguments?.let { viewModel.start(it) } ?: viewModel.start()
        // This LiveData is observed with the view's lifecycle, so updates stop when the view is
        // destroyed.
        viewModel.recyclerItems.observe(viewLifecycleOwner, CartListObserver(this))
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emission is a pair of visibility and checked state for the postpone-all
                    // checkbox.
                    viewModel.postponedButtonsDelegate.selectionFlow.collect { (visible, checked) ->
                        postponeAllCheckBox?.let {
                            it.isVisible = visible
                            // The listeners are removed while isChecked is set from the flow, so
                            // the change does not come back as a user action. They are attached
                            // only inside this branch, so none exist until an emitted value
                            // differs from the box's current state.
                            if (it.isChecked != checked) {
                                it.setOnCheckedChangeListener(null)
                                postponeAllText?.setOnClickListener(null)
                                it.isChecked = checked
                                it.setOnCheckedChangeListener(cartCheckedChangeListener)
                                postponeAllText?.setOnClickListener {
                                    viewModel.postponedButtonsDelegate.postponeAll()
                                }
                            }
                        }
                    }
                }
            }
        }
        val owner = viewLifecycleOwner
        // The floating checkout button shows the view model's floating button state.
        owner.lifecycleScope.launch {
            stateCollector(owner, Lifecycle.State.STARTED, viewModel.stateFlow, this@CartFragment)
        }
        owner.lifecycleScope.launch {
            recentlyViewedStateCollector(owner, Lifecycle.State.STARTED, viewModel.resentlyViewedProductsDelegate.recentlyViewedStateFlow, this@CartFragment)
        }
        owner.lifecycleScope.launch {
            // The collector object is built and then invoked as a function, which runs the
            // collection.
            CartActionCollector(owner, Lifecycle.State.STARTED, viewModel.events.filterIsInstance<RecyclerAction>(), this@CartFragment)()
        }
        owner.lifecycleScope.launch {
            CartFragmentRepeatOnLifecycle(owner, Lifecycle.State.STARTED, viewModel.favouritesDelegate.counter, this@CartFragment)
        }
        // The shelves of the empty cart: the common one and the personal one.
        owner.lifecycleScope.launch {
            // filterNotNull skips values until the common shelf items exist.
            CartFragmentRepeatOnLifecycleShelf(owner, Lifecycle.State.STARTED, viewModel.shelfDelegate.mainBoughtItItems.filterNotNull(), this@CartFragment)
        }
        owner.lifecycleScope.launch {
            // The personal shelf likewise waits for a non-null item list.
            CartRecommendCollector(owner, Lifecycle.State.STARTED, viewModel.shelfDelegate.boughtItItems.filterNotNull(), this@CartFragment)()
        }
    }

    /**
     * Sets spacing by item view type. Product and ads cards get 4 dp above and below and 8 dp at
     * the sides, promotions 4 dp above and below, titles 4 dp below and notifications 4 dp above.
     * RecyclerView zeroes outRect before each call, so any other view gets no spacing.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (view is ProductCartItem.View) {
                outRect.apply {
                    top = dpToPx(4.dp)
                    bottom = dpToPx(4.dp)
                    left = dpToPx(8.dp)
                    right = dpToPx(8.dp)
                }
            } else if (view is BasketPromotionItem.View){
                outRect.apply {
                    top = dpToPx(4.dp)
                    bottom = dpToPx(4.dp)
                }
            } else if (view is TitleItem.View){
                outRect.apply {
                    bottom = dpToPx(4.dp)
                }
            } else if (view is NotificationItem.View){
                outRect.apply {
                    top = dpToPx(4.dp)
                    bottom = 0
                    left = 0
                    right = 0
                }
            } else if (view is AdsBasket.View) {
                outRect.apply {
                    top = dpToPx(4.dp)
                    bottom = dpToPx(4.dp)
                    left = dpToPx(8.dp)
                    right = dpToPx(8.dp)
                }
            }
        }
    }

    /**
     * This is the same delegate that onStart binds to the trigger display logic.
     */
    override val communicationHost: TriggerCommunicationHost get() = viewModel.triggerCommunicationDelegate.triggerCommunicationDelegate

    /**
     * These sizes are converted with dpToPx once, when the class loads, and then shared.
     */
    companion object {
        @JvmField val BASKET_ACTION_SIZE: Float = dpToPx(34.dp).toFloat()
        val SMALL_SPACING: Float = dpToPx(8.dp).toFloat()
        val SNACKS_MAX_HEIGHT: Int = dpToPx(426.dp)
        val ERROR_MAX_WIDTH: Float = dpToPx(400.dp).toFloat()
    }
}
