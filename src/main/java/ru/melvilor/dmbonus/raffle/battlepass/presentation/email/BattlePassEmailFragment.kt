/*
 * Shows the battle pass email screen by binding three custom views from the inflated layout and
 * keeping each one in step with a state flow of BattlePassEmailViewModel. onViewCreated launches
 * one collector per flow, and each collector runs only while the view lifecycle is at least
 * STARTED. A fourth flow sets whether the screen can be cancelled. The view model is started only
 * after all four collectors have been launched.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.email

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.raffle.battlepass.databinding.BattlePassEmailBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

class BattlePassEmailFragment : BattlePassEmailBaseFragment() {

    // Every child view is required; a missing one fails with its resource name.
    private val binding by viewBinding { view ->
        var id = R.id.battle_pass_email_button_view
        val buttonView = ViewBindings.findChildViewById<ButtonItemView>(view, id)
        if (buttonView != null) {
            id = R.id.battle_pass_email_field_view
            val fieldView = ViewBindings.findChildViewById<TextFieldItemView>(view, id)
            if (fieldView != null) {
                id = R.id.battle_pass_email_header_view
                val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
                if (headerView != null) {
                    // Reached only when all three lookups succeed. The root is cast to
                    // ConstraintLayout, so a root of any other type throws ClassCastException.
                    return@viewBinding BattlePassEmailBinding(
                        view as ConstraintLayout,
                        buttonView,
                        fieldView,
                        headerView,
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override val viewModel: BattlePassEmailViewModel by viewModels()

    override val contentLayoutId = R.layout.fragment_battle_pass_email_view

    override val screenName = Analytics.ScreenName.BattlePassEmailFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Collectors are tied to viewLifecycleOwner rather than the fragment, so they end when
            // the view is destroyed and never write into a binding whose view is gone.
            val lifecycleOwner = viewLifecycleOwner

            val headerState = kotlinx.coroutines.flow.T(viewModel.headerState)
            // Each flow needs its own coroutine because collect suspends until it is cancelled.
            // repeatOnLifecycle cancels collection when the view falls below STARTED and starts it
            // again when the view returns to STARTED.
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerState.collect { battlePassEmailHeaderView.bindState(it) }
                }
            }

            val emailFieldState = kotlinx.coroutines.flow.T(viewModel.emailFieldState)
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    emailFieldState.collect { battlePassEmailFieldView.bindState(it) }
                }
            }

            val buttonState = kotlinx.coroutines.flow.T(viewModel.buttonState)
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.collect { battlePassEmailButtonView.bindState(it) }
                }
            }

            val sendEmailEnabledState = kotlinx.coroutines.flow.T(viewModel.sendEmailEnabledState)
            lifecycleOwner.lifecycleScope.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // While the flag is false the fragment is marked not cancelable; the value is
                    // copied from the flag on every emission.
                    sendEmailEnabledState.collect { this@BattlePassEmailFragment.isCancelable = it }
                }
            }
        }
        viewModel.start()
    }
}
