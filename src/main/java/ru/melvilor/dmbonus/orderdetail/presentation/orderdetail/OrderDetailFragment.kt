/*
 * Hosts the order detail screen: it starts the view model with the fragment's arguments and
 * renders its delegates' state into a toolbar, a swipe-to-refresh list and payment overlays. Flows
 * are collected only while the view is started, through repeatOnLifecycle, and LiveData is
 * observed with the view lifecycle owner, so updates stop with the view. Lifecycle callbacks are
 * passed on to the delegates: onStart shows them, onStop hides them through the view model, and
 * onResume runs work left pending while the screen was away. The Dolyame observer is created in
 * onCreate and added to the fragment lifecycle, and its result goes to the Dolyame pay delegate.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailScreenBinding
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

class OrderDetailFragment : OrderDetailBase() {

    override val viewModel: OrderDetailViewModel by viewModels()

    internal val binding by viewBindingLazy { OrderDetailScreenBinding.bind(it) }

    internal var adapter: RecyclerAdapter? = null

    internal var dolyameObserver: DolyameObserver? = null

    override val screenName = Analytics.ScreenName.OrdersPage

    override val layoutRes = R.layout.fragment_order_detail
    override val defaultBackgroundColor = R.color.base_light4

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        measureTrack("order")

        DolyameObserver(
            requireActivity().activityResultRegistry,
            "ORDERS_PAGE_DOLYAME_OBSERVE_KEY"
        ) { result ->
            viewModel.paymentProcessDelegate.dolyamePayDelegate.handleResult(result)
        }.also {
            // Kept so onDestroy can remove it and payment requests in onViewCreated can open the
            // Dolyame flow with it.
            dolyameObserver = it
            lifecycle.addObserver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes the observer added in onCreate; the null check covers the case where onCreate
        // never set it.
        dolyameObserver?.let { lifecycle.removeObserver(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives with the view: a new one is made in each onViewCreated, and collectors
        // use adapter? so emissions after this point are dropped.
        adapter = null
    }

    override fun onResume() {
        super.onResume()

        viewModel.delegateHolder.apply {
            paymentProcessDelegate.apply {
                // stateHolder is a one-shot pending action: it runs on the first resume after
                // being set and is cleared so later resumes do not repeat it.
                stateHolder?.invoke()
                stateHolder = null
            }
            managementButtonsDelegate.apply {
                // A flag left by the management buttons delegate makes the next resume reload the
                // orders once; clearing it stops further resumes from reloading again.
                if (isInProgress) {
                    actions?.reload()
                    isInProgress = false
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pairs with the onHide call the view model makes in onStop, so delegates are shown and
        // hidden with each start/stop.
        viewModel.delegateHolder.delegates.filterIsInstance<OrderDetailDelegate>().forEach { it.onShow() }
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments an empty bundle is passed, so the view model falls back to its
        // defaults: null ids and an unpaid count of 1.
        viewModel.start(arguments ?: bundleOf())

        viewModel.toolbarDelegate.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    toolbarState.collect {
                        binding.toolbar.bindState(it)
                    }
                }
            }
        }

        binding.apply {
            swipeRefreshLayout.setOnRefreshListener(viewModel::refresh)

            adapter = RecyclerAdapter()
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)

                (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
                // The app bar is marked selected while the list can still scroll up, that is,
                // whenever it is not at the very top.
                setOnScrollChangeListener { _, _, _, _, _ ->
                    binding.appBarLayout.isSelected = canScrollVertically(-1)
                }
                // The qualified name is needed because inside recyclerView.apply a bare adapter
                // would refer to the RecyclerView's own property.
                adapter = this@OrderDetailFragment.adapter
            }

            val progress = RecyclerPagedProgress(
                swipeRefreshLayout,
                recyclerView,
                progressErrorView
            )

            viewModel.orderDetailDelegate.requestState.observe(viewLifecycleOwner) {
                progress.bindState(it)

                // The toolbar is hidden while a pull-to-refresh is running and shown again on the
                // next request state once it stops.
                binding.toolbar.isVisible = !binding.swipeRefreshLayout.isRefreshing
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.orderDetailDelegate.entries.collect {
                        // Each list state from the data-load delegate replaces the adapter's
                        // entries.
                        adapter?.bindState(it)
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Only states that are RecyclerAction values reach the adapter; any other state is
                // ignored.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The one-shot list actions of the sections (the survey's scroll).
                    viewModel.orderStateHolder.state.collect {
                        (it as? RecyclerAction)?.let { action -> adapter?.bindAction(action) }
                    }
                }
            }

            viewModel.loaderStateDelegate.requestState.observe(viewLifecycleOwner) {
                // The loader delegate's request state drives the wait overlay through the
                // data-load delegate.
                viewModel.orderDetailDelegate.setShowWaitProcess(it)
            }

            viewModel.paymentProcessDelegate.apply {
                googlePayDelegate.apply {
                    // A pending payment opens the Google Pay sheet for the order's amount.
                    pendingPayment.observe(viewLifecycleOwner) { (transport, price) ->
                        showDeliveryPrice(requireActivity(), transport.id, price)
                    }
                }
            }

            // The Google Pay delegate is a lifecycle observer tied to the view lifecycle, so it is
            // added again for each new view.
            viewLifecycleOwner.lifecycle.addObserver(viewModel.paymentProcessDelegate.googlePayDelegate)

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A Dolyame purchase request opens the instalment flow; its result comes back
                    // through dolyameObserver.
                    viewModel.paymentProcessDelegate.dolyamePayDelegate.paymentRequestState.filterNotNull().collect {
                        // A request that arrives while no observer exists is dropped.
                        dolyameObserver?.let { observer ->
                            viewModel.paymentProcessDelegate.dolyamePayDelegate.openDolyame(requireContext(), observer, it)
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.paymentProcessDelegate.errorStateFlow.collect {
                        // The payment wait overlay is visible whenever the payment error state
                        // holds a value and hidden when it is null.
                        binding.paymentWait.isVisible = it != null
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.productsDelegate.state.collect {
                        // A null product state counts as empty, so the cart toolbar shows only
                        // when a state exists and isNotEmpty is true.
                        binding.cartToolbarContainer.root.isVisible = it?.isNotEmpty == true
                    }
                }
            }
        }
    }
}
