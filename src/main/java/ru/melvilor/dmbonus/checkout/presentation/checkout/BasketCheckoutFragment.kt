/*
 * Runs the basket checkout screen: a list of basket items with a floating checkout button, a
 * toolbar, a progress/error view and a make-order error banner, all drawn from state flows of
 * BasketCheckoutViewModel. onCreate resolves the app bar colors and registers a DolyameObserver
 * whose results go back to the view model. onViewCreated wires the RecyclerView, starts one
 * collector per flow tied to the STARTED state of the view lifecycle, and only then calls
 * viewModel.start. onStart and onStop subscribe and unsubscribe exchanger keys and the scroll
 * listener in matching pairs, while the scroll listener and cachedColor together tint the app bar
 * by scroll position.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.presentation.BasketObserversDelegate
import ru.melvilor.dmbonus.checkout.databinding.BasketCheckoutBinding
import ru.melvilor.dmbonus.checkout.databinding.BasketErrorBinding
import ru.melvilor.dmbonus.checkout.ui.BasketItemDecoration
import ru.melvilor.dmbonus.ext.setupRecyclerView
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItemView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.fly.doFlyingItems
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.tinkoff.dolyame.sdk.DolyameObserver

class BasketCheckoutFragment : BaseCheckoutFragment() {

    /**
     * Resolves the resource to a color int, unlike defaultWindowBackground below, which returns
     * the color resource id itself.
     */
    override val defaultStatusBarColor: Int
        get() = ContextCompat.getColor(requireContext(), R.color.surface_secondary)

    override val defaultWindowBackground: Int
        get() = R.color.surface_secondary

    /**
     * Created in onViewCreated, then cleared and dropped in onDestroyView so it never outlives the
     * view it was built on.
     */
    private var buttonHelper: DmFloatingButtonHelper? = null

    /**
     * Both stay 0 until onCreate resolves them; the scroll listener picks between them.
     */
    private var baselight5Color: Int = 0
    private var surfaceSecondaryColor: Int = 0

    /**
     * Last color applied to the app bar, or null before onStart; lets the scroll listener skip
     * repainting when the color would not change.
     */
    private var cachedColor: Int? = null

    override val viewModel: BasketCheckoutViewModel by viewModels()
    /**
     * Builds the binding by hand: each lookup throws NullPointerException naming the missing id,
     * the banner's children are searched inside errorView only, and the casts throw
     * ClassCastException if the layout root or banner root is a different view type.
     */
    private val binding by viewBinding { root: View ->
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.app_bar_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.app_bar_layout))
        val errorView = ViewBindings.findChildViewById<View>(root, R.id.basket_make_order_error)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.basket_make_order_error))
        val bigButtItemView = ViewBindings.findChildViewById<BigButtItemView>(errorView, R.id.big_butt_item_view)
            ?: throw NullPointerException("Missing required view with ID: " + errorView.resources.getResourceName(R.id.big_butt_item_view))
        val errorLayout = errorView as ConstraintLayout
        val ivErrorClose = ViewBindings.findChildViewById<ImageView>(errorView, R.id.iv_error_close)
            ?: throw NullPointerException("Missing required view with ID: " + errorView.resources.getResourceName(R.id.iv_error_close))
        ViewBindings.findChildViewById<ImageView>(errorView, R.id.iv_error_icon)
            ?: throw NullPointerException("Missing required view with ID: " + errorView.resources.getResourceName(R.id.iv_error_icon))
        val tvErrorText = ViewBindings.findChildViewById<DmTextView>(errorView, R.id.tv_error_text)
            ?: throw NullPointerException("Missing required view with ID: " + errorView.resources.getResourceName(R.id.tv_error_text))
        // The same ConstraintLayout goes in two positions; its root is the view whose visibility
        // the make-order error flow toggles.
        val basketMakeOrderError = BasketErrorBinding(errorLayout, bigButtItemView, errorLayout, ivErrorClose, tvErrorText)
        val bigProgressErrorView = ViewBindings.findChildViewById<BigProgressErrorView>(root, R.id.big_progress_error_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.big_progress_error_view))
        val checkoutButtonItemView = ViewBindings.findChildViewById<CheckoutButtonItemView>(root, R.id.checkout_button_item_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.checkout_button_item_view))
        val coordinatorLayout = root as CoordinatorLayout
        val dmToolbarView = ViewBindings.findChildViewById<DmToolbarView>(root, R.id.dm_toolbar_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.dm_toolbar_view))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recycler_view))
        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(root, R.id.swipe_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.swipe_refresh_layout))
        // coordinatorLayout is passed both as root and as the named field that the flying-favorite
        // animation draws over.
        BasketCheckoutBinding(
            coordinatorLayout,
            appBarLayout,
            basketMakeOrderError,
            bigProgressErrorView,
            checkoutButtonItemView,
            coordinatorLayout,
            dmToolbarView,
            recyclerView,
            swipeRefreshLayout
        )
    }
    /**
     * Assigned in onCreate, so the Dolyame launch collector started in onViewCreated always finds
     * it initialized.
     */
    private lateinit var dolyameObserver: DolyameObserver

    override val layoutId: Int
        get() = R.layout.fragment_basket_checkout

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketConfirmation

    override val isSendTriggerScreenViewEvent: Boolean
        get() = false

    /**
     * Nulled in onDestroyView together with layoutManager; the scroll listener and the recycler
     * collector check for null and do nothing after that.
     */
    private var adapter: RecyclerAdapter? = null

    private var layoutManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenMeasureStart("checkout")
        baselight5Color = ContextCompat.getColor(requireContext(), R.color.baselight5)
        surfaceSecondaryColor = ContextCompat.getColor(requireContext(), R.color.surface_secondary)

        // Each result from the observer is handed straight to dolyameHandler.onDolyameResult on
        // the view model side.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry) { result ->
            viewModel.delegateStateHolder.dolyameHandler.onDolyameResult(result)
        }
        lifecycle.addObserver(dolyameObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        layoutManager = null
        buttonHelper?.clear()
        buttonHelper = null
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // Resets the app bar to the top-of-list look and syncs cachedColor with it, so the
            // listener's comparison starts from the color actually shown.
            appBarLayout.setBackgroundColor(surfaceSecondaryColor)
            appBarLayout.elevation = 0f
            cachedColor = surfaceSecondaryColor
            // onViewCreated also adds this listener, and RecyclerView keeps duplicates in its
            // list, so removing first keeps a single registration and avoids handling each scroll
            // twice.
            recyclerView.removeOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
        }
        viewModel.run {
            exchanger.subscribe("REFRESH_BASKET", authListener)
            exchanger.subscribe("GO_TO_HINT_STORE", deliveryListener)
            exchanger.subscribe("ALTERNATIVE_DELIVERY_MODE_SELECTED", basketListener)
            // The key carries the view model's uuid, so only results addressed to this instance
            // arrive; the same checkoutListener also serves the next key.
            exchanger.subscribe("ChooseOnlinePaymentMethodBottomSheetViewModel_" + uuid, checkoutListener)
            exchanger.subscribe("PAYMENT_METHOD_CHANGED_KEY ", checkoutListener)
            val googlePayDelegate = delegateStateHolder.googlePayDelegate
            googlePayDelegate.exchanger.subscribe("GOOGLE_PAY_RESULT_KEY", googlePayDelegate.googlePayResultListener)
            (delegateHolder.basketDelegate as BasketObserversDelegate).startObservers()
            val giftCardDelegate = delegateHolder.giftCardDelegate
            // The current value of addGiftCardEnabled decides which of the two gift card keys is
            // listened to; onStop reads the flag again to pick the key to drop.
            if (giftCardDelegate.addGiftCardEnabled.value) {
                giftCardDelegate.exchanger.subscribe("GIFT_CARD_ADDED_SUCCESSFULLY", giftCardDelegate.giftCardAddedListener)
            } else {
                giftCardDelegate.exchanger.subscribe("GIFT_CARD_UPDATE_ADAPTER", giftCardDelegate.updateAdapterListener)
            }
        }
    }

    /**
     * Mirrors onStart before calling super.onStop, so no exchanger result is delivered while the
     * screen is stopped.
     */
    override fun onStop() {
        viewModel.run {
            exchanger.unsubscribe("SELECT_BONUS_CARD")
            exchanger.unsubscribe("REFRESH_BASKET")
            exchanger.unsubscribe("GO_TO_HINT_STORE")
            exchanger.unsubscribe("ALTERNATIVE_DELIVERY_MODE_SELECTED")
            exchanger.unsubscribe("ChooseOnlinePaymentMethodBottomSheetViewModel_" + uuid)
            exchanger.unsubscribe("PAYMENT_METHOD_CHANGED_KEY ")
            delegateStateHolder.googlePayDelegate.exchanger.unsubscribe("GOOGLE_PAY_RESULT_KEY")
            val basketDelegate = delegateHolder.basketDelegate as BasketObserversDelegate
            // The basket delegate is released through its own exchangerKey rather than a literal
            // key.
            basketDelegate.exchanger.unsubscribe(basketDelegate.exchangerKey)
            val giftCardDelegate = delegateHolder.giftCardDelegate
            if (giftCardDelegate.addGiftCardEnabled.value) {
                giftCardDelegate.exchanger.unsubscribe("GIFT_CARD_ADDED_SUCCESSFULLY")
            } else {
                giftCardDelegate.exchanger.unsubscribe("GIFT_CARD_UPDATE_ADAPTER")
            }
        }
        lifecycle.removeObserver(dolyameObserver)

        with(binding) {
            recyclerView.removeOnScrollListener(scrollListener)
        }

        super.onStop()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // After onDestroyView layoutManager is null and the event is ignored. Example: first
            // visible position 0 gives surfaceSecondaryColor; once position 1 becomes first,
            // baselight5Color is applied, and further scroll events that keep position above 0
            // cause no repaint.
            val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: return
            val color = if (firstVisibleItem > 0) baselight5Color else surfaceSecondaryColor
            // Repaint the app bar only when the color actually changes
            if (cachedColor != color) {
                binding.appBarLayout.setBackgroundColor(color)
                cachedColor = color
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setupRecyclerView()

        with(binding) {
            layoutManager = LinearLayoutManager(context)
            adapter = RecyclerAdapter()
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // Turning off change animations stops the crossfade RecyclerView otherwise plays each
            // time an existing item is rebound with new state.
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
            recyclerView.addOnScrollListener(scrollListener)

            recyclerView.addItemDecoration(BasketItemDecoration())

            // Only requests a reload; the spinner is switched off by the refreshingState collector
            // below, not here.
            swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.refresh()
                }
            })
        }
        buttonHelper = DmFloatingButtonHelper(
            recyclerView = binding.recyclerView,
            buttonName = "next_butt",
            button = binding.checkoutButtonItemView,
            showOnOpen = true
        )

        // Null emissions are dropped; each remaining view triggers a flying favorite icon animated
        // over the coordinator layout.
        val flyingItems = viewModel.favoritesDelegate.flyingItemsFlow.asSharedFlow().filterNotNull()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // This pattern repeats for every flow below: collection runs in the view lifecycle
                // scope, stops when the view goes below STARTED and restarts from the latest value
                // on return, so views are touched only while visible and never after the view is
                // destroyed.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flyingItems.collect { flyingView ->
                        doFlyingItems(binding.coordinatorLayout, flyingView, UiR.drawable.ic_favorite_pink_40)
                    }
                }
            }
        }

        val checkoutButtonState = viewModel.screenStateDelegate.buttonState.filterNotNull()
        val checkoutButtonItemView = binding.checkoutButtonItemView
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    checkoutButtonState.collect { checkoutButtonItemView.bindState(it) }
                }
            }
        }

        val toolbarState = viewModel.toolbarDelegate.toolbarState.filterNotNull()
        val dmToolbarView = binding.dmToolbarView
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarState.collect { dmToolbarView.bindState(it) }
                }
            }
        }

        val recyclerState = viewModel.screenStateDelegate.recyclerState.filterNotNull()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // adapter is read on each emission, so a state arriving once the adapter has
                    // been nulled is dropped.
                    recyclerState.collect { adapter?.bindState(it) }
                }
            }
        }

        val progressState = viewModel.screenStateDelegate.progressState
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressState.collect { binding.bigProgressErrorView.bindState(it) }
                }
            }
        }

        val refreshingState = viewModel.toolbarDelegate.refreshingState
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    refreshingState.collect { binding.swipeRefreshLayout.isRefreshing = it }
                }
            }
        }

        val makeOrderErrorVisible = viewModel.delegateStateHolder.makeOrderErrorVisible
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    makeOrderErrorVisible.collect { binding.basketMakeOrderError.root.isVisible = it }
                }
            }
        }

        val scrollPositionEvent = viewModel.positionDelegate.scrollPositionEvent
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emitted position is scrolled to smoothly rather than jumped to.
                    scrollPositionEvent.collect { binding.recyclerView.smoothScrollToPosition(it) }
                }
            }
        }

        // The Google Pay delegate follows the view lifecycle, and each payment request it emits is
        // resolved against the hosting activity.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.delegateStateHolder.googlePayDelegate)
        observe(viewModel.delegateStateHolder.googlePayDelegate.paymentRequest) { request ->
            viewModel.delegateStateHolder.googlePayDelegate.resolvePayment(requireActivity(), request)
        }

        // Only non-null launch states start the Dolyame flow; its result returns through the
        // callback registered in onCreate.
        val dolyameLaunchState = viewModel.delegateStateHolder.dolyameHandler.dolyameLaunchState.filterNotNull()
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    dolyameLaunchState.collect { dolyameObserver.launch(it) }
                }
            }
        }

        binding.run {
            // View.setOnScrollChangeListener exists only from API 23; the app bar is lifted
            // whenever the list can still scroll up, i.e. it is not at the top.
            if (Build.VERSION.SDK_INT >= 23) {
                recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
                    appBarLayout.isLifted = recyclerView.canScrollVertically(-1)
                }
            }
        }

        // Called last, after every collector is running, so the first states the view model emits
        // are not missed; missing arguments become an empty Bundle.
        viewModel.start(arguments ?: Bundle(), savedInstanceState)
    }
}
