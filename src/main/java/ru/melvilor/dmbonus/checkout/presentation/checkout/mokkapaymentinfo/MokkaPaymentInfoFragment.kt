/*
 * Shows a Mokka payment info screen whose toolbar, list items and buttons all come from flows in
 * its view model. The view model is started with the fragment arguments, and three coroutines tied
 * to the view lifecycle render each flow while the view is at least STARTED. The toolbar and item
 * flows are bound directly, and the button flow goes to MokkaLimitInfoCollector together with the
 * view binding.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.CheckoutToolbarBinding
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class MokkaPaymentInfoFragment : MokkaPaymentInfoHiltBase() {

    private val mokkaViewModel: MokkaPaymentInfoViewModel by viewModels()

    private val binding by viewBindingLazy(CheckoutToolbarBinding::bind)

    private val adapter by fragmentLazy { RecyclerAdapter() }

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.MokkaPaymentInfo

    override val viewModel: MokkaPaymentInfoViewModel get() = mokkaViewModel

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.fragment_mokka_payment_info

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, not once, so returning to the screen starts the view model
        // again. Without arguments nothing is started.
        arguments?.let { mokkaViewModel.start(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any collection begins, so the first item list is bound
        // into the visible list.
        binding.recyclerList.adapter = adapter
        val viewModel = mokkaViewModel
        val viewBinding = binding

        val toolbarStateFlow = viewModel.toolbarStateFlow
        val toolbar = viewBinding.toolbar
        // The view lifecycle owner, not the fragment, scopes collection, so it stops when the view
        // is destroyed and pauses below STARTED.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null toolbar states are skipped, so the toolbar keeps its last bound state.
                    toolbarStateFlow.collect { state -> state?.let { toolbar.bindState(it) } }
                }
            }
        }

        val itemsFlow = viewModel.itemsFlow
        val recyclerAdapter = adapter
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    itemsFlow.collect { recyclerAdapter.bindState(it) }
                }
            }
        }

        val buttonsFlow = viewModel.buttonsFlow
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // This is given the same owner and STARTED state as the other collectors, keeping
                // button updates on the same lifecycle.
                MokkaLimitInfoCollector(owner, Lifecycle.State.STARTED, buttonsFlow, viewBinding).collect()
            }
        }
    }
}
