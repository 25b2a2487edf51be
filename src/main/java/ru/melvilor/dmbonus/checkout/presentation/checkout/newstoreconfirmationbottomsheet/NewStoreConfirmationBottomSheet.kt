/*
 * Shows a bottom sheet where the user confirms a switch to another store, using header and button
 * state from NewStoreConfirmationViewModel. When the view is created, the sheet passes its
 * arguments to the view model. It then starts three collectors on the view lifecycle: one binds
 * the header, one binds the two buttons, and one dismisses the sheet once an action is marked in
 * progress. Each collector runs only while the view is at least STARTED and is cancelled along
 * with the view.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.checkout.databinding.FragmentNewStoreConfirmationBottomSheetBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

internal class NewStoreConfirmationBottomSheet : NewStoreConfirmationBottomSheetHiltBase(){

    override val screenName = Analytics.ScreenName.NewStoreConfirmation
    override val contentLayoutId = R.layout.fragment_new_store_confirmation_bottom_sheet
    private val viewModelLazy by viewModels<NewStoreConfirmationViewModel>()
    override val viewModel: DelegatingViewModel
        get() = viewModelLazy
    private val binding: FragmentNewStoreConfirmationBottomSheetBinding by viewBindingLazy(
        FragmentNewStoreConfirmationBottomSheetBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must reach the view model before collection starts, because start is what
        // builds the header; with no arguments, start is never called and the header flow stays
        // null.
        arguments?.let { viewModelLazy.start(it) }
        viewModelLazy.run {

            val headerView = binding.headerView
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // filterNotNull skips the initial null, so the header is bound only after
                        // start has produced a state; an empty store title leaves it unbound.
                        headerStateFlow.filterNotNull().collect { headerView.bindState(it) }
                    }
                }
            }
            val buttonContainer = binding.buttonContainer
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        buttonsState.collect { buttonContainer.bindState(it) }
                    }
                }
            }
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        actionInProgressFlow.collect {
                            // actionInProgressFlow is a StateFlow, so a recreated view gets the
                            // current true value at once and dismisses again; false values are
                            // ignored.
                            if (it) this@NewStoreConfirmationBottomSheet.dismiss()
                        }
                    }
                }
            }
        }
    }
}
