/*
 * Shows the add-bonus-card input screen and ties its header, text field and cancelability to three
 * state flows of the view model. The view model is created lazily through viewModels and handed to
 * the base class as a DelegatingViewModel. onViewCreated then starts one coroutine per flow on the
 * view lifecycle scope, and each coroutine drops null values before binding them to a view or to
 * isCancelable.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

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
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class BonusCardAddFragment : AddBaseFragment() {

    private val bindingDelegate = viewBindingLazy(BonusCardAddBindingFactory())
    /**
     * One lazy instance backs both the base-class viewModel property and the typed flows read
     * below, so both refer to the same view model.
     */
    private val viewModelLazy = viewModels<BonusCardAddViewModel>()
    override val viewModel: DelegatingViewModel
        get() = viewModelLazy.value

    override val contentLayoutId: Int = R.layout.fragment_bonus_card_add_view

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CabinetBonusAddInput

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is resolved only after super.onViewCreated, once the base class has set up
        // the content view.
        val binding = bindingDelegate.value
        val state = Lifecycle.State.STARTED

        // Each state flow is collected only while the view lifecycle is at least started
        val headerState = viewModelLazy.value.headerState.filterNotNull()
        val headerView = binding.header
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                headerState.collect { headerView.bindState(it) }
            }
        }

        val inputFieldState = viewModelLazy.value.inputFieldState.filterNotNull()
        val textFieldView = binding.textField
        val textFieldOwner = viewLifecycleOwner
        textFieldOwner.lifecycleScope.launch {
            textFieldOwner.repeatOnLifecycle(state) {
                inputFieldState.collect { textFieldView.bindState(it) }
            }
        }

        val progressState = viewModelLazy.value.progressState.filterNotNull()
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                // True lets the user dismiss the screen, and false blocks dismissal; the view
                // model sets false while a card request is running.
                progressState.collect { this@BonusCardAddFragment.isCancelable = it }
            }
        }
    }

}
