/*
 * Shows a toolbar, a list and buttons, each fed by its own view model flow. onViewCreated attaches
 * the adapter, then starts three coroutines on the view lifecycle scope. Each coroutine collects
 * only while the view is at least STARTED and starts again when it returns to that state. Toolbar
 * states go to the toolbar, content goes to the adapter, and button states go to a
 * VantaButtonsEmitter built on the binding.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import android.os.Bundle
import android.view.View
import com.melvilor.recycli.adapters.RecyclerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.CheckoutListToolbarBinding
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class VantaPaymentInfoFragment : VantaPaymentInfoHiltBase() {

    private val adapter by fragmentLazy { RecyclerAdapter() }
    private val bi by viewBindingLazy(CheckoutListToolbarBinding::bind)
    override val viewModel: VantaPaymentInfoViewModel by viewModels()
    override val layoutRes: Int
        get() = R.layout.fragment_vanta_payment_info

    override val defaultBackgroundColor: Int
        get() = R.color.base_light4

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.VantaPaymentInfo

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before any content is collected, so the first list state lands
        // in a recycler that can show it.
        bi.recyclerList.adapter = adapter
        with(viewModel) {
            val state = Lifecycle.State.STARTED

            // Null until the view model's init sets the toolbar, so nulls are skipped.
            val toolbarFlow = toolbarState.filterNotNull()
            val toolbar = bi.toolbar
            val toolbarOwner = viewLifecycleOwner
            toolbarOwner.lifecycleScope.launch {
                // repeatOnLifecycle cancels this block when the view drops below STARTED and
                // relaunches it on restart, so no states are bound while stopped.
                toolbarOwner.repeatOnLifecycle(state) {
                    toolbarFlow.collect { toolbar.bindState(it) }
                }
            }

            val recycler = adapter
            val listOwner = viewLifecycleOwner
            listOwner.lifecycleScope.launch {
                listOwner.repeatOnLifecycle(state) {
                    contentFlow.collect { recycler?.bindState(it) }
                }
            }

            val binding = bi
            val buttonsOwner = viewLifecycleOwner
            buttonsOwner.lifecycleScope.launch {
                buttonsOwner.repeatOnLifecycle(state) {
                    // VantaButtonsEmitter is passed to collect as the collector, so it receives
                    // each button state with the binding.
                    buttonState.collect(VantaButtonsEmitter(binding))
                }
            }
        }
    }
}
