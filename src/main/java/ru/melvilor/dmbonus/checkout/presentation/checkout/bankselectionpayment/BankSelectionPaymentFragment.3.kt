/*
 * Shows a payment bank selection screen whose list, search field, label, button and toolbar are
 * all driven by view model flows. onCreate copies the order info and payment link from the
 * arguments into the view model and sets up a DolyameObserver whose results go back to
 * dolyameViewModel. onViewCreated builds the list, then starts one collector per flow, each of
 * which runs only while the view lifecycle is STARTED. The adapter and layout manager live from
 * onViewCreated to onDestroyView.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.BankSelectionPaymentBinding
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver

class BankSelectionPaymentFragment : BaseFragment() {

    private val viewModel: BankSelectionPaymentViewModel by viewModels()

    private val binding: BankSelectionPaymentBinding by viewBinding(BankSelectionPaymentBinding::bind)

    var adapter: RecyclerAdapter? = null

    var layoutManager: LinearLayoutManager? = null

    override fun getViewModel() = viewModel

    override val layoutId get() = R.layout.fragment_bank_selection_payment

    override val defaultWindowBackground get() = R.color.baselight5

    override val screenName get() = Analytics.ScreenName.BankSelectionPayment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getParcelable is used; older versions use the deprecated untyped
        // call with a safe cast, so a value of another type becomes null instead of throwing.
        // Missing arguments also leave null.
        viewModel.paymentOrderInfo = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("PAYMENT_ORDER_INFO_KEY", PaymentOrderInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("PAYMENT_ORDER_INFO_KEY") as? PaymentOrderInfoModel
            }
        }
        viewModel.paymentLink = arguments?.getString("PAYMENT_LINK_KEY")

        // Every result the observer reports is forwarded to dolyameViewModel.onStateChanged, which
        // closes the loop with the dolyameState collector in onViewCreated.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry) { dolyameResult ->
            viewModel.dolyameViewModel.onStateChanged(dolyameResult)
        }
        // The observer is attached to the fragment's own lifecycle, not the view lifecycle, so it
        // is not recreated with the view.
        lifecycle.addObserver(dolyameObserver)
    }

    override fun onDestroyView() {
        // Both are cleared so the fragment does not keep list objects after its view is gone; the
        // recyclerFlow collector uses adapter?. and skips binding while it is null.
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Assigned in onCreate; onStop and the dolyameState collector read it, so they must not run
     * before onCreate.
     */
    private lateinit var dolyameObserver: DolyameObserver

    override fun onStart() {
        super.onStart()
        // Called on every start, including each return to the screen.
        viewModel.start()
    }

    override fun onStop() {
        lifecycle.removeObserver(dolyameObserver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {

            adapter = RecyclerAdapter()
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The keyboard is hidden as soon as the user begins dragging the list by
                    // touch.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(-1) is true when the list is not at its top; for
                    // example, after scrolling 10 px down it is true, and back at the top it is
                    // false.
                    val canScrollUp = recyclerView.canScrollVertically(-1)
                    // elevationState is written only when the view model allows it, otherwise the
                    // scroll position is ignored.
                    if (viewModel.canUpdateElevation()) {
                        viewModel.elevationState.value = canScrollUp
                    }
                }
            })

            // Each flow gets its own coroutine because collect suspends. repeatOnLifecycle cancels
            // the collection on stop and starts it again on start, so views are never bound while
            // the screen is stopped.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.toolbarStates.collect { state ->
                        dmToolbarView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The collector shows textItemView for non-empty states and hides it for
                    // TextItem.EMPTY.
                    viewModel.searchInputStateFlow.collect(TextItemStateCollector(this@BankSelectionPaymentFragment))
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.searchStateFlow.asStateFlow().collect { state ->
                        searchInputView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.searchInputVisibilityFlow.asSharedFlow().collect { isVisible ->
                        searchInputView.isVisible = isVisible
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.recyclerFlow.collect { state ->
                        adapter?.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.labelStateFlow.asStateFlow().collect { state ->
                        textItemViewLabel.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.buttonStateFlow.asStateFlow().collect { state ->
                        bigButtItemView.bindState(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each dolyameState emission is handed to the observer's launch.
                    viewModel.dolyameViewModel.dolyameState.collect { state ->
                        dolyameObserver.launch(state)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each value from lifecycleEventFlow shows or hides the scroll divider.
                    viewModel.lifecycleEventFlow.collect { isVisible ->
                        scrollDivider.isVisible = isVisible
                    }
                }
            }
        }
    }

    /**
     * Keeps the fragment reference so it can reach the current binding on each emission.
     */
    private class TextItemStateCollector(
        private val fragment: BankSelectionPaymentFragment,
    ) : FlowCollector<TextItem.State> {

        override suspend fun emit(value: TextItem.State) {
            fragment.binding.textItemView.run {
                // EMPTY hides the view instead of binding an empty state; any other state shows
                // the view and binds it.
                if (value != TextItem.EMPTY) {
                    show()
                    bindState(value)
                } else hide()
            }
        }
    }
}
