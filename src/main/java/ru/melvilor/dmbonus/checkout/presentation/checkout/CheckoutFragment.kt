/*
 * Runs the checkout screen. It builds a list with a recycler adapter, a floating checkout button
 * and a footer message, then draws the view model's state streams into those views. The lifecycle
 * methods work in a set order: onCreate attaches the Dolyame result observer, and onViewCreated
 * creates the adapter and layout manager, launches the view-bound collectors and starts the view
 * model. onStart registers exchanger keys and delegate subscriptions, which onStop removes again.
 * On Android 10 and below the window switches to pan mode while the screen is started, and onStop
 * puts back the mode held by the view model.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.checkout.databinding.CheckoutScreenBinding
import ru.melvilor.dmbonus.checkout.model.MessageState.HiddenMessageState
import ru.melvilor.dmbonus.checkout.model.MessageState.ShowMessageState
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DelegateCallback
import ru.melvilor.dmbonus.checkout.ui.CheckoutProductsDecoration
import ru.melvilor.dmbonus.ext.applyInsetsPadding
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.DmFloatingButtonHelper
import ru.melvilor.dmbonus.ui.fly.doFlyingItems
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

/**
 * Vertical offset, in pixels, that the confirm-state collector gives the checkout button whenever
 * the state has no error. When the state has an error the offset becomes 0.
 */
private const val CHECKOUT_BUTTON_TRANSLATION_HIDE = 400f

internal class CheckoutFragment :
    CheckoutHiltFragment(),
    AppBarController {

    override val viewModel by viewModels<CheckoutViewModel>()

    override val layoutRes = R.layout.fragment_checkout

    /**
     * Created in onCreate and removed as a lifecycle observer in onDestroy. If it is null, the
     * payment-request collector opens nothing.
     */
    private var dolyameObserver: DolyameObserver? = null

    internal val binding by viewBindingLazy(CheckoutBindingFactory())

    private var appBar: AppBarLayout? = null

    /**
     * Kept as a single instance so that onStart can remove it before adding it again.
     * onViewCreated has already added it once, so this stops it from being attached twice.
     */
    private val scrollListener = CheckoutScrollListener(this)

    private var floatingButtonHelper: DmFloatingButtonHelper? = null

    /**
     * Both colours are resolved once in onCreate. onStart paints the app bar with backgroundColor.
     */
    internal var statusBarColor: Int = 0
    internal var backgroundColor: Int = 0

    /**
     * These view-scoped objects are set in onViewCreated and cleared in onDestroyView. The adapter
     * collectors use adapter?. and do nothing after the view is gone.
     */
    private var adapter: RecyclerAdapter? = null

    internal var layoutManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startMeasurement("checkout")
        statusBarColor = ContextCompat.getColor(requireContext(), R.color.base_light4)
        backgroundColor = ContextCompat.getColor(requireContext(), R.color.surface_secondary)
        // Tied to the fragment lifecycle rather than the view lifecycle, so it survives view
        // recreation and is detached only in onDestroy.
        val observer = DolyameObserver(
            requireActivity().activityResultRegistry,
            "CHECKOUT_DOLYAME_OBSERVE_KEY",
            CheckoutAction(this, 0)::invoke
        )
        this.dolyameObserver = observer
        lifecycle.addObserver(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
        dolyameObserver?.let { lifecycle.removeObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.adapter = null
        this.layoutManager = null
        // The helper is cleared before its reference is dropped, so it lets go of the list and
        // button of the destroyed view.
        this.floatingButtonHelper?.clear()
        this.floatingButtonHelper = null
    }

    override fun onStart() {
        super.onStart()
        // On Android 10 and below, the current soft input mode goes to the callback before the
        // window switches to pan. resetSoftInputMode puts it back in onStop.
        setSoftInputMode(SaveSoftInputModeAction(this, 0))
        getBinding().appBar.run {
            setBackgroundColor(backgroundColor)
            elevation = 0f
        }
        // Removing the listener first keeps exactly one copy attached, both after onViewCreated
        // adds it and when the screen restarts.
        getBinding().recyclerList.removeOnScrollListener(scrollListener)
        getBinding().recyclerList.addOnScrollListener(scrollListener)
        // Every key registered here is unregistered in onStop, so exchanged results reach these
        // observers only while the screen is started.
        viewModel.exchanger.register("REFRESH_BASKET", viewModel.confirmBuyNowObserver)
        viewModel.exchanger.register("GO_TO_HINT_STORE", viewModel.hintObserver)
        viewModel.exchanger.register("ALTERNATIVE_DELIVERY_MODE_SELECTED", viewModel.deliveryModeObserver)
        // Restarts the load-state collection on the store-selection event. onStop cancels the job
        // that comes out of this.
        viewModel.loadState.restartCollection(
            viewModel.anotherStoreSelectedNotifier.event,
            ConfirmedFlowCollector(viewModel.delegateHolder.anotherStoreDelegate)
        )
        viewModel.checkoutFlows.googlePayDelegate.subscribeToResult()
        val basketDelegate = viewModel.delegateHolder.promoCodesDelegate
        basketDelegate.exchanger.observeKey(basketDelegate.logTag, basketDelegate.stateDelegate)
        val giftCardDelegate = viewModel.delegateHolder.giftCardDelegate
        giftCardDelegate.exchanger.observeKey("GIFT_CARD_UPDATE_ADAPTER", giftCardDelegate.switchListener)
        val subscriptionDelegate = viewModel.delegateHolder.checkoutProductsDelegate
        // The subscription made here is dropped by unsubscribe in onStop.
        subscriptionDelegate.source.subscribe(DelegateCallback(subscriptionDelegate, 0))
    }

    override fun onStop() {
        activity?.resetSoftInputMode()
        viewModel.exchanger.unregister("SELECT_BONUS_CARD")
        viewModel.exchanger.unregister("REFRESH_BASKET")
        viewModel.exchanger.unregister("GO_TO_HINT_STORE")
        viewModel.exchanger.unregister("ALTERNATIVE_DELIVERY_MODE_SELECTED")
        // Nothing happens if no collection job exists yet.
        viewModel.loadState.job?.cancel()
        viewModel.checkoutFlows.googlePayDelegate.unsubscribeFromResult()
        val basketDelegate = viewModel.delegateHolder.promoCodesDelegate
        basketDelegate.exchanger.removeKey(basketDelegate.logTag)
        viewModel.delegateHolder.giftCardDelegate.exchanger.removeKey("GIFT_CARD_UPDATE_ADAPTER")
        viewModel.delegateHolder.checkoutProductsDelegate.source.unsubscribe()
        // super.onStop runs last, after every registration made in onStart has been undone.
        getBinding().recyclerList.removeOnScrollListener(scrollListener)
        super.onStop()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = getBinding()
        val list: RecyclerView = binding.recyclerList
        // Inset padding is applied only above API level Q (Android 10).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            list.applyInsetsPadding()
        }
        appBar = binding.appBar
        layoutManager = LinearLayoutManager(context)
        adapter = RecyclerAdapter()
        list.layoutManager = layoutManager
        list.adapter = adapter
        (list.itemAnimator as? SimpleItemAnimator)?.run {
            this.supportsChangeAnimations = false
        }
        list.addOnScrollListener(scrollListener)
        list.addItemDecoration(CheckoutProductsDecoration())

        binding.refreshLayout.setOnRefreshListener(CheckoutRefreshListener(this))

        // The item with id "next_butt" is shown through checkoutButton, which stays on screen.
        floatingButtonHelper = DmFloatingButtonHelper(
            recyclerView = list,
            idToFloat = "next_butt",
            floatingView = binding.checkoutButton,
            alwaysOnScreen = true
        )

        // Each event is a position in the nested donation list. If that list is not a
        // RecyclerView, or the item at that position is not laid out, nothing animates. Otherwise
        // the flying-favourite animation starts from that item.
        repeatCollectionWithLifecycle(viewModel.flowDelegate.events.asSharedFlow()) {
            val headerView = binding.root.findViewById<View>(R.id.basket_donation_list)
            (headerView as? RecyclerView)?.layoutManager?.findViewByPosition(it)?.let { view ->
                binding.coordinatorContent.doFlyingItems(
                    view,
                    ru.melvilor.dmbonus.ui.R.drawable.ic_favorite_pink_40
                )
            }
        }

        repeatCollectionWithLifecycle(viewModel.scrollDelegate.buttonStateFlow.filterNotNull()) {
            binding.checkoutButton.bindState(it)
        }

        repeatCollectionWithLifecycle(viewModel.delegateHolder.toolbarDelegate.toolbarState.filterNotNull()) {
            binding.toolbar.bindState(it)
        }

        // Actions and delivery states go to the adapter, and are skipped once onDestroyView has
        // cleared it.
        repeatCollectionWithLifecycle(viewModel.scrollDelegate.eventFlow) { adapter?.bindAction(it) }
        repeatCollectionWithLifecycle(viewModel.scrollDelegate.deliveryStateFlow) { adapter?.bindState(it) }

        // The footer is hidden for HiddenMessageState and for any other state except
        // ShowMessageState. ShowMessageState fills the title, the button (a copy of the error
        // button state with the message's text and click action) and the icon click.
        repeatCollectionWithLifecycle(viewModel.checkoutFlows.orderState) {
            val binding = getBinding()
            when (it) {
                is HiddenMessageState -> binding.footerBinding.rSrc.isVisible = false
                is ShowMessageState -> binding.footerBinding.run {
                    titleText.text = it.message
                    buttonView.bindState(
                        viewModel.checkoutFlows.errorButtonState.copy(
                            text = it.buttonText,
                            onClick = CheckoutButtonAction(it, 0)::invoke
                        )
                    )
                    iconView.setOnClickListener(CheckoutClickListener(it))
                    rSrc.isVisible = true
                }
                else -> binding.footerBinding.rSrc.isVisible = false
            }
        }
        // Maps the confirm state onto the refresh spinner, the list visibility and the error view.
        // The button offset comes from hasError, and APM status is reported on every emission.
        // Only the Progress case touches the toolbar title alpha here.
        repeatCollectionWithLifecycle(viewModel.confirmDelegate.state) {
            val binding = getBinding()
            binding.refreshLayout.isRefreshing = it.hasLoader
            binding.recyclerList.isVisible = it.hasContent
            binding.errorView.apply {
                bindState(it.requestState)
                isVisible = it.hasFooter
            }
            if (it.requestState is RequestState.Progress) binding.toolbar.titleHolder.setAlpha(0f)
            binding.checkoutButton.translationY = if (it.hasError) 0f else CHECKOUT_BUTTON_TRANSLATION_HIDE
            trackStatus(this@CheckoutFragment.view, viewModel.apmState)
        }

        // Null requests are filtered out, and every other request opens Dolyame with the
        // fragment's observer.
        repeatCollectionWithLifecycle(
            viewModel.checkoutFlows.dolyamePayDelegate.paymentRequestState.asStateFlow().filterNotNull(),
        ) { request ->
            val context = requireContext()
            dolyameObserver?.let { observer ->
                viewModel.checkoutFlows.dolyamePayDelegate.openDolyame(
                    context,
                    observer,
                    request,
                )
            }
        }

        // The Google Pay delegate follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(viewModel.checkoutFlows.googlePayDelegate)
        viewModel.checkoutFlows.googlePayDelegate.pendingPayment.observeData(CheckoutTransportPriceObserver(this))

        binding.recyclerList.setOnScrollChangeListener(
            TitleScrollListener(binding)
        )
        // Missing arguments are replaced by an empty Bundle. The collectors launched above start
        // receiving only once the view reaches STARTED.
        viewModel.start(
            arguments ?: Bundle(),
            savedInstanceState
        )

        // The safe top inset is added to the close icon's existing top margin. For example, a
        // margin of 16 and an inset of 24 give 40. If the icon is absent, nothing changes.
        val insetDP = view.getSafeTopInset()
        view.findViewById<View>(R.id.iv_error_close)?.let {
            val top = (it.layoutParams as? ViewGroup.MarginLayoutParams?)?.topMargin ?: 0
            val topMargin = top + insetDP
            setTopMargin(topMargin, it)
        }
    }

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.BasketConfirmation

    override val defaultBackgroundColor: Int? get() = R.color.surface_secondary

    // Collects the flow on the view lifecycle while it is at least started.
    private inline fun <T> repeatCollectionWithLifecycle(flow: Flow<T>, crossinline action: suspend (T) -> Unit) {
        // The owner is captured once so that the launch scope and repeatOnLifecycle use the same
        // view lifecycle. Collection is cancelled below STARTED, restarts on the next start and
        // ends when the view is destroyed.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun setSoftInputMode(onSaveSoftInputMode: (Int) -> Unit) {
        // Mode saving and pan switching happen only on API level Q and below, mirroring
        // resetSoftInputMode.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val window = activity?.window
            val softInputMode = window?.attributes?.softInputMode
            if (softInputMode != null) {
                onSaveSoftInputMode(softInputMode)
            }
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    /**
     * The app bar is set in onViewCreated and set to null by resetAppBar.
     */
    override fun getAppBarLayout(): AppBarLayout? = appBar

    private fun getBinding(): CheckoutScreenBinding = binding

    override fun resetAppBar() {
        appBar = null
    }

    @Suppress("DEPRECATION")
    private fun FragmentActivity.resetSoftInputMode() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // The window is restored only when the view model holds a saved mode.
            val oldMode = viewModel.changeSoftInputMode
            if (oldMode != null) {
                window?.setSoftInputMode(oldMode)
            }
        }
    }
}
