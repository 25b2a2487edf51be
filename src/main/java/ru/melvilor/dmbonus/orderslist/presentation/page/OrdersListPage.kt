/*
 * Shows one tab of an orders list, either active or history, inside a parent fragment, and drives
 * it through a page delegate taken from the parent's shared view model. The "PAGE" argument picks
 * the tab, and with it the delegate, the analytics screen name and whether the recently viewed
 * block may show. onViewCreated wires a paged recycler, swipe refresh, progress and error
 * observers and several flow collectors, each collected only while the view is STARTED. onStart
 * and onStop pair the order-updates job and the payment subscriptions, and onDestroyView cancels
 * the jobs and drops the delegate reference, so presenter is null outside a live view and every
 * use of it is null-safe.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderslist.databinding.OrdersLoadingBinding
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.container.OrdersListViewModel as OrdersListContainerVM
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

class OrdersListPage : HiltPageFragment(), ViewMarker {

    override val layoutRes = R.layout.orders_list_fragment
    override val defaultBackgroundColor = R.color.surface_secondary
    /**
     * ordersListType is set only in onViewCreated, so before that or after onDestroyView the name
     * falls back to the active-orders screen.
     */
    override val screenName: Analytics.ScreenName
        get() = ordersListType?.let {
            when (it) {
                OrdersListTab.HISTORY -> Analytics.ScreenName.CabinetMyOrdersHistory
                OrdersListTab.ACTIVE -> Analytics.ScreenName.CabinetMyOrdersActive
            }
        } ?: Analytics.ScreenName.CabinetMyOrdersActive

    /**
     * The owner is the parent fragment, so both tab pages share one container view model, and the
     * delegates it holds outlive this page's view.
     */
    override val viewModel: OrdersListContainerVM by viewModels(ownerProducer = { requireParentFragment() })

    private var ordersListType: OrdersListTab? = null
    @JvmField
    internal var presenter: OrdersListViewModel? = null
    private var dolyameObserver: DolyameObserver? = null
    private val viewBinding by viewBindingLazy(OrdersLoadingBinding::bind)

    /**
     * Both jobs are cancelled when a new load cycle starts and again in cancelJobs.
     */
    internal var loadJob: Job? = null
    internal var refreshJob: Job? = null
    /**
     * The page's trigger sheet follows the expansion handed to it (ToggleSelectedListener's page
     * kind, run here: that merged class's other kind is a cabinet settings/services journal
     * reference nothing creates, so it stays out).
     */
    private val mapper: (Boolean) -> Unit = { isExpanded ->
        presenter?.let { pageDelegate ->
            pageDelegate.triggerCommunicationsDelegate.triggerBottomSheetDelegate.setExpanded(isExpanded)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback reads presenter when the result arrives, so a result delivered while no
        // view exists is dropped by the null-safe call.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry, "MY_ORDERS_DOLYAME_OBSERVE_KEY") {
            presenter?.paymentProcessDelegate?.dolyamePayDelegate?.handleResult(it)
        }.also {
            lifecycle.addObserver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dolyameObserver?.let {
            lifecycle.removeObserver(it)
        }
    }

    override fun onDestroyView() {
        // Uses the same tabsEnabled check as onViewCreated, which registers the mapper and the
        // job-cancelling collector only when tabs are enabled.
        if (viewModel.tabsEnabled.value) cancelJobs()
        presenter?.repeatOrderDelegate?.helper?.cancel()

        ordersListType = null
        presenter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The resume action runs once and is then cleared, so a later resume does not repeat it.
        presenter?.paymentProcessDelegate?.let { delegate ->
            delegate.onResumeAction?.invoke()
            delegate.onResumeAction = null
        }
    }

    override fun onStart() {
        super.onStart()
        presenter?.let { page ->
            page.updatesJob?.cancel()
            page.updatesJob = page.delegateScope.launch {
                page.observeOrderUpdates()
            }
            // Assigning the current value to itself makes the LiveData dispatch it again, so the
            // adapter's infinity state is refreshed after the page returns.
            page.infinityLiveData.run { value = value }
            // Payment delegates subscribe here and unsubscribe in onStop, so they stay subscribed
            // only while the page is started.
            page.getChildren().filterIsInstance<PaymentDelegate>().forEach { it.subscribe() }
        }
    }

    override fun onStop() {
        super.onStop()
        presenter?.let { page ->
            page.getChildren().filterIsInstance<PaymentDelegate>().forEach { it.unsubscribe() }
            // The order timer is stopped only on the active tab; the history delegate's timer is
            // left running.
            if (page.mode == OrdersListTab.ACTIVE) {
                page.orderTimerDelegate.timerJob?.cancel()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            super.onViewCreated(view, savedInstanceState)

            // Missing arguments or a missing "PAGE" key give null, which selects the active
            // delegate and the active screen name.
            ordersListType = arguments?.let { BundleCompat.getSerializable(it, "PAGE", OrdersListTab::class.java) }
            presenter = when (ordersListType) {
                OrdersListTab.HISTORY -> viewModel.historyPageDelegate
                else -> viewModel.activePageDelegate
            }

            val listOrder = recyclerView
            val refreshOrder = swipeRefresh
            listOrder.layoutManager = LinearLayoutManager(requireContext())
            listOrder.disableChangeAnimations()
            val adapter = RecyclerAdapter()
            adapter.setInfinityCallbacks(presenter)
            adapter.setBottomLoading(SimpleBottomLoading())
            listOrder.adapter = adapter

            val progress = RecyclerPagedProgress(refreshOrder, listOrder, errorView)
            presenter?.requestStateHolder?.let { it.observeData(PagedProgressObserver(progress, viewBinding)) }
            presenter?.infinityLiveData?.let { it.observeData(InfinityStateObserver(adapter)) }
            // Each event posts a scroll action to the adapter, so the action runs after the
            // current layout pass rather than during it.
            presenter?.eventFlow?.let { eventFlow ->
                val owner = viewLifecycleOwner
                owner.lifecycleScope.launch {
                    // Collection stops at onStop and restarts at onStart, and it ends with the
                    // view lifecycle in onDestroyView.
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        eventFlow.collect {
                            recyclerView.post { adapter.bindAction(RecyclerAction.RecyclerScrollAction(false)) }
                        }
                    }
                }
            }

            presenter?.requestStateLiveData?.let { it.observeData(ProgressStateObserver(viewBinding)) }

            presenter?.paymentProcessDelegate?.googlePayDelegate?.let { payDelegate ->
                payDelegate.pendingPayment?.let { it.observeData(TransportPriceObserver(this@OrdersListPage)) }
                // The Google Pay delegate observes the view lifecycle, not the fragment lifecycle,
                // so it follows view creation and destruction.
                viewLifecycleOwner.lifecycle.addObserver(payDelegate)
            }
            refreshOrder.setOnRefreshListener {
                presenter?.refresh()
            }

            val loadingState = viewModel.loadingState
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loadingState.collect {
                        // The block is shown only on the active tab with a non-null state. For
                        // example, on the history tab with a state it is bound but hidden, nested
                        // scrolling is off and the error view fills the parent; on the active tab
                        // it shows and the error view wraps its content.
                        val visible = it != null && ordersListType == OrdersListTab.ACTIVE
                        if (it != null) recentlyViewed.bindState(it)
                        recentlyViewed.isGone = !visible
                        scrollView.isNestedScrollingEnabled = visible
                        errorView.layoutParams?.height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
            }

            presenter?.paymentProcessDelegate?.dolyamePayDelegate?.paymentRequestState?.let { paymentRequestState ->
                val purchases = paymentRequestState.filterIsInstance<DolyamePurchase>()
                val lifecycleOwner = viewLifecycleOwner
                lifecycleOwner.lifecycleScope.launch {
                    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        purchases.collect { paymentRequest ->
                            presenter?.paymentProcessDelegate?.dolyamePayDelegate?.let { dolyameDelegate ->
                                val context = requireContext()
                                dolyameObserver?.let { observer ->
                                    dolyameDelegate.openDolyame(context, observer, paymentRequest)
                                }
                            }
                        }
                    }
                }
            }

            // tabsEnabled is read once here, when the view is created.
            if (viewModel.tabsEnabled.value) {
                presenter?.loadingStateFlow?.let { loadingStateFlow ->
                    val lifecycleOwner = viewLifecycleOwner
                    lifecycleOwner.lifecycleScope.launch {
                        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            loadingStateFlow.collect { loadingResources ->
                                // A new load cycle (the page shown) cancels the jobs left from the
                                // previous one; the page left refreshes and hands the expansion
                                // of its trigger sheet to the mapper.
                                if (loadingResources) {
                                    loadJob?.cancel()
                                    refreshJob?.cancel()
                                } else {
                                    // The refresh callback runs before the mapper is registered,
                                    // so trigger-sheet expansion is forwarded only after a load
                                    // cycle ends.
                                    presenter?.onSuccessAfterRefresh()
                                    ObserverRegistry.addObserver(mapper)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the mapper, then cancels and nulls both jobs, so a later load cycle starts with
     * no jobs left over.
     */
    internal fun cancelJobs() {
        ObserverRegistry.removeObserver(mapper)

        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
    }
}
