/*
 * Shows the Dolyame payment info screen by attaching an adapter to the recycler and binding four
 * view-model flows to their views: button content, list items, toolbar and request state. Each
 * flow is collected in the view lifecycle's scope only while the view is at least STARTED.
 * Collection stops when the view drops below STARTED, restarts when it returns, and ends when the
 * view is destroyed. viewModel.start() runs last, after all four collectors are launched.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.LazyFragmentValue
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import androidx.core.view.isVisible

class DolyamePaymentInfoFragment : DolyamePaymentInfoHiltFragment() {

    override val screenName get() = Analytics.ScreenName.DolyamePaymentInfo
    override val defaultBackgroundColor get() = R.color.base_light4
    override val layoutRes get() = R.layout.fragment_dolyame_payment_info
    override val viewModel: DolyamePaymentInfoViewModel by viewModels()

    private val adapter: RecyclerAdapter by LazyFragmentValue { DolyameLazyFactory(0).invoke() as RecyclerAdapter }

    private val recyclerPagedProgress: RecyclerPagedProgress by LazyFragmentValue { DolyamePagedProgressFactory(this).invoke() as RecyclerPagedProgress }

    val binding by viewBindingLazy(BindingFactory.BINDING_FACTORY)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must be attached before the items collector runs, because that collector
        // binds each emitted state into it.
        binding.dolyamePaymentInfoRecycler.adapter = adapter

        val state = Lifecycle.State.STARTED

        val paymentContentFlow = viewModel.paymentContentFlow
        // The view lifecycle owner is used rather than the fragment's own, so collectors do not
        // outlive the view they write to.
        val paymentContentOwner = viewLifecycleOwner
        paymentContentOwner.lifecycleScope.launch {
            paymentContentOwner.repeatOnLifecycle(state) {
                paymentContentFlow.collect {
                    // A null state hides the button (ObserveDolyameButton's rule).
                    binding.dolyamePaymentInfoButton.isVisible = it != null
                    if (it != null) binding.dolyamePaymentInfoButton.bindState(it)
                }
            }
        }

        val itemsFlow = viewModel.itemsFlow
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(state) {
                itemsFlow.collect { adapter.bindState(it) }
            }
        }

        val toolbarFlow = viewModel.toolbarFlow
        val toolbar = binding.dolyamePaymentInfoToolbar
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                // Null toolbar states are dropped, so the toolbar keeps its last bound state
                // instead of being reset.
                toolbarFlow.filterNotNull().collect { toolbar.bindState(it) }
            }
        }

        val requestStateFlow = viewModel.requestStateFlow
        val progress = recyclerPagedProgress
        val requestStateOwner = viewLifecycleOwner
        requestStateOwner.lifecycleScope.launch {
            requestStateOwner.repeatOnLifecycle(state) {
                requestStateFlow.collect { progress.bindState(it) }
            }
        }

        // Runs only after every collector has been set up.
        viewModel.start()
    }
}
