/*
 * Shows a bottom sheet whose title, list of payment bindings and continue button all come from the
 * view model's state. The view is set up once in onViewCreated, and then each state emission
 * updates the title, the list adapter and the button together. Emissions are only collected while
 * the view is at least started.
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
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class ChooseNewPaymentBindingBottomSheetFragment : BaseBottomSheetFragment() {

    private val viewModel by viewModels<ChooseNewPaymentBindingBottomSheetViewModel>()

    override fun getViewModel(): BaseViewModel = viewModel

    override val layoutId get() = R.layout.bottom_sheet_fragment_choose_new_payment_binding

    override val screenName get() = Analytics.ScreenName.ChooseNewPaymentBindingBottomSheet

    override fun isExpanded() = true

    /**
     * These views are null until onViewCreated assigns them, so every use goes through a safe
     * call.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerAdapter? = null
    private var continueButton: ButtonItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.VISIBLE
        // The base sheet's bottom button is hidden; this screen's action is the layout's continue
        // button, which is driven by state.
        bottomButton.visibility = View.GONE

        recyclerView = view.findViewById(R.id.payment_bindings)
        continueButton = view.findViewById(R.id.continue_button)

        recyclerView?.layoutManager = LinearLayoutManager(context)

        adapter = RecyclerAdapter()

        recyclerView?.adapter = adapter
        // With no item animator, rebinding the list on each emission runs no change animations.
        recyclerView?.itemAnimator = null

        // The view's lifecycle owner is used, not the fragment's, so collection stops when the
        // view is destroyed.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { uiState ->
                    if (uiState != null) {
                        title.text = uiState.title
                        adapter?.bindState(uiState.paymentBindings)
                        continueButton?.bindState(uiState.button)
                    }
                }
            }
        }
    }
}
