/*
 * Shows a bottom sheet that lists ways to bind a new payment method as radio items, with a
 * continue button below them. After the base sheet sets up its view, the code finds the list and
 * the button and attaches a recycler adapter. It then renders each non-null UiState the view model
 * publishes, applying the title, the radio items and the button state. All data and click handling
 * come from the view model, and the sheet only binds what it receives.
 */
package ru.melvilor.dmbonus.cabinet.presentation.choosenewpaymentbinding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class ChooseNewPaymentBindingBottomSheet : HiltNewPaymentBottomSheet() {

    private val viewModel by viewModels<ChooseNewPaymentBindingViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ChooseNewPaymentBindingBottomSheet

    override val extraLayoutRes = R.layout.bottom_sheet_fragment_choose_new_payment_binding

    override val isDeepDiscountScreen: Boolean get() = true

    private var paymentBindingsView: RecyclerView? = null

    private var continueButton: ButtonItemView? = null

    private var adapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView?.visibility = View.VISIBLE
        // The inherited bottom button is hidden because this layout supplies its own continue
        // button.
        bottomButton?.visibility = View.GONE

        paymentBindingsView = view.findViewById(R.id.payment_bindings)
        continueButton = view.findViewById(R.id.continue_button)

        paymentBindingsView?.layoutManager = LinearLayoutManager(context)
        adapter = RecyclerAdapter()
        paymentBindingsView?.adapter = adapter
        // Change animations are turned off because the whole list is rebound each time a different
        // item is selected.
        paymentBindingsView?.itemAnimator = null

        val uiState = viewModel.uiState
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED and restarts after
            // the view returns to that state, so views are never bound once the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect {
                    // The flow begins as null before the view model builds its first state, so
                    // null values are skipped.
                    it?.let {
                        titleView?.text = it.title

                        adapter?.bindState(it.paymentBindings)
                        continueButton?.bindState(it.button)
                    }
                }
            }
        }
    }
}
