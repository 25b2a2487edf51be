/*
 * Shows the battle pass email dialog by wiring the view model's header, text field and button
 * states into their bound views. It also hides the keyboard whenever the sending flag turns false.
 * All of this runs at least while the view is started, and then the view model is started.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class BattlePassEmailFragment: EmailBaseDialogFragment() {

    override val viewModel: BattlePassEmailViewModel by viewModels()

    override val screenName = Analytics.ScreenName.BattlePassEmailFragment

    override val contentLayoutId = R.layout.fragment_battle_pass_email_view

    private val binding by viewBindingLazy(EmailBindingFactory())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val bindings = binding
        // This one state is passed to every collector below; for the isSending block it restarts
        // collection each time the view reaches STARTED and cancels it when the view drops below.
        val parentState = Lifecycle.State.STARTED

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // filterNotNull skips null states, so a view is bound only after the view model holds
            // a value for it.
            owner.EmailHeaderCollector(parentState, viewModel.headerState.filterNotNull(), bindings.header)
        }
        owner.lifecycleScope.launch {
            owner.EmailTextFieldCollector(parentState, viewModel.fieldState.filterNotNull(), bindings.textField)
        }
        owner.lifecycleScope.launch {
            owner.EmailButtonCollector(parentState, viewModel.buttonState.filterNotNull(), bindings.button)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner
                .repeatOnLifecycle(parentState) {
                    viewModel
                        .isSending
                        .collect {
                            // Only a false value hides the keyboard; a true value leaves the
                            // keyboard as it is.
                            if (!it) {
                                hideKeyboard()
                            }
                        }
                }
        }

        // Called last, after all four collectors have been launched in this call.
        viewModel.start()
    }

}
