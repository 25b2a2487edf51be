/*
 * Connects a payment-info screen to its view model. Each time the fragment starts, its arguments
 * bundle is handed to the view model. Once the view exists, the list adapter is attached and three
 * flows are collected on the view lifecycle: toolbar state, list state and button state. Each flow
 * is bound to its matching widget.
 */
package ru.melvilor.dmbonus.product.presentation.mokkapaymentinfo

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.product.databinding.FragmentMokkaPaymentInfoBinding

class MokkaPaymentInfoFragment : Hilt_MokkaPaymentInfoFragment() {

    override val layoutRes: Int
        get() = R.layout.fragment_mokka_payment_info

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.MokkaPaymentInfo

    override val defaultBackgroundColor: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.baselight5

    override val viewModel: MokkaPaymentInfoViewModel by viewModels()

    private val binding: FragmentMokkaPaymentInfoBinding by viewBinding(FragmentMokkaPaymentInfoBinding::bind)

    private val adapter: RecyclerAdapter by fragmentLazy { RecyclerAdapter() }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so start is called again after each return to the foreground; a
        // fragment without arguments never calls it.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before collection begins, so the first list state is bound to an
        // adapter that is already on the recycler.
        setAdapter()
        setObserver()
    }

    private fun setAdapter() {
        binding.mokkaPaymentInfoRecycler.adapter = adapter
    }

    // Each state is collected while the view lifecycle is at least STARTED.
    private fun setObserver(): Job {
        // Null toolbar states are dropped, so the toolbar keeps whatever it last showed.
        val toolbarState = viewModel.toolbarState.filterNotNull()
        val toolbar = binding.mokkaPaymentInfoToolbar
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect { state ->
                    toolbar.bindState(state)
                }
            }
        }

        val recyclerState = viewModel.recyclerState
        val recyclerAdapter = adapter
        val recyclerOwner = viewLifecycleOwner
        recyclerOwner.lifecycleScope.launch {
            recyclerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recyclerState.collect { state ->
                    recyclerAdapter.bindState(state)
                }
            }
        }

        // Unlike the toolbar flow, null values pass through here and hide the button block.
        val btnState = viewModel.btnState
        val buttonsOwner = viewLifecycleOwner
        val fragmentBinding = binding
        // Only the button collector's job is returned; the other two collectors end only with the
        // view lifecycle scope.
        return buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                btnState.collect { state ->
                    with(fragmentBinding.mokkaLimitInfoButtons) {
                        // Binding is skipped for null, and visibility is updated after any
                        // binding.
                        state?.let(::bindState)
                        isVisible = state != null
                    }
                }
            }
        }
    }
}
