/*
 * Shows one page of the user's orders, either the active list or the history, chosen by the "PAGE"
 * argument. A MyOrdersPagesDelegate is taken from a view model shared with the parent fragment.
 * The recycler, progress views, payment prompts and swipe-to-refresh are then bound to that
 * delegate's LiveData. The delegate is assigned in onViewCreated, which runs before onStart,
 * onStop and onDestroyView use it. Payment result observers are added in onStart and removed in
 * onStop.
 */
package ru.melvilor.dmbonus.presentation.cabinet.orders

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

/**
 * Активные заказы
 * Завершенные заказы, история заказов
 */
@AndroidEntryPoint
class CabinetMyOrdersFragment : BaseHeaderToolbarContainerFragment() {

    /**
     * Scoped to the parent fragment, so both pages get their delegates from the same view model
     * instance.
     */
    override val viewModel by viewModels<MyOrdersContainerViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Assigned in onViewCreated; every later lifecycle callback depends on it already being set.
     */
    private lateinit var delegate: MyOrdersPagesDelegate
    private var page: MyOrdersPages? = null

    override val layoutId: Int?
        get() = R.layout.cabinet_my_orders_fragment

    /**
     * A null page (no argument, or read before onViewCreated) reports the active screen.
     */
    override val screenName: Analytics.ScreenName
        get() = when (page) {
            MyOrdersPages.HISTORY -> Analytics.ScreenName.CabinetMyOrdersHistory
            else -> Analytics.ScreenName.CabinetMyOrdersActive
        }
    override val defaultWindowBackground: Int
        get() = R.color.colorSqueeze

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, while the delegate is still reachable from this fragment.
        delegate.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each registration here is paired with a removal in onStop, so payment results are
        // observed only while the fragment is started.
        delegate.start()
        delegate.googlePayDelegate.observeGooglePayResult()
        delegate.cardPaymentDelegate.observeCardPayment()
    }

    override fun onStop() {
        super.onStop()
        delegate.googlePayDelegate.removeObserveGooglePayResult()
        delegate.cardPaymentDelegate.removeObserverCardPayment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "PAGE" entry leaves page null, and the delegate choice below then falls back
        // to the active page.
        arguments?.let { page = it.getSerializable("PAGE") as MyOrdersPages? }
        delegate = when (page) {
            MyOrdersPages.HISTORY -> viewModel.historyPageDelegate
            else -> viewModel.activePageDelegate
        }
        val recycler: RecyclerView = view.findViewById(R.id.cabinet_my_orders_recycler)
        val globalProgress: BigProgressErrorView = view.findViewById(R.id.cabinet_my_orders_progress)
        val loadingProgress: ProgressFullView = view.findViewById(R.id.cabinet_my_orders_actions_progress)
        val swipeToRefresh: SwipeRefreshLayout = view.findViewById(R.id.cabinet_my_orders_swipe_to_refresh)
        val context: Context = requireContext()

        recycler.layoutManager = LinearLayoutManager(context)
        // Turns off change animations on the default animator, so an item rebound in place is not
        // shown with the default change animation.
        val defaultItemAnimator = recycler.itemAnimator
        if (defaultItemAnimator is SimpleItemAnimator) {
            defaultItemAnimator.supportsChangeAnimations = false
        }
        val bottomLoading = SimpleBottomLoading()
        // Item feedback goes to the delegate; bottomLoading is the indicator shown while further
        // pages load.
        val recyclerAdapter = RecyclerAdapter(
            feedbackDelegate = delegate,
            pagedProgress = bottomLoading
        )
        recycler.adapter = recyclerAdapter

        val progress = RecyclerPagedProgress(
            swipeToRefresh,
            recycler,
            globalProgress
        )
        // Every new request state also ends the swipe refresh spinner that was started by the
        // refresh listener below.
        delegate.requestState.observe(viewLifecycleOwner) {
            progress.bindState(it)
            swipeToRefresh.isRefreshing = false
        }
        delegate.recyclerState.observe(viewLifecycleOwner) {
            recyclerAdapter.bindState(it)
        }
        // The full-screen overlay is visible only while the state is Progress; any other state
        // hides it.
        delegate.globalLoading.observe(viewLifecycleOwner) { state ->
            if (state is RequestState.Progress) loadingProgress.show()
            else loadingProgress.hide()
        }
        // When the delegate posts an order id and sum, the Google Pay request is started from the
        // host activity; null data or a detached fragment skips it.
        delegate.googlePayDelegate.requestGooglePayPaymentData.observe(viewLifecycleOwner) { googlePayData ->
            googlePayData?.let { (orderId, sum) ->
                activity?.let {
                    delegate.googlePayDelegate.requestPaymentDataFromUser(it, orderId, sum)
                }
            }
        }
        delegate.totalCount.observe(viewLifecycleOwner) { }
        // Registered on the view lifecycle, so each recreated view registers them again on its own
        // lifecycle.
        viewLifecycleOwner.lifecycle.apply {
            addObserver(delegate.googlePayDelegate)
            addObserver(delegate.samsungPayDelegate)
        }
        swipeToRefresh.setOnRefreshListener { delegate.reloadOrders() }
    }
}
