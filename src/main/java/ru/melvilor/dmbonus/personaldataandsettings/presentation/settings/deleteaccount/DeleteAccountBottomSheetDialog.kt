/*
 * Shows the account deletion bottom sheet, drawing its header and two-button block only from its
 * view model's state flows. The binding wraps the root view and both required child views.
 * onViewCreated launches two coroutines tied to the view lifecycle, and they pass each emitted
 * state to the matching view's bindState, so the dialog keeps no state of its own.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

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
import ru.melvilor.dmbonus.personaldataandsettings.databinding.DeleteAccountBinding
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class DeleteAccountBottomSheetDialog : BaseBottomSheetDialog() {

    // Binds the dialog views, failing when a required child view is missing
    private val binding by viewBinding { view: View ->
        var missingId = R.id.delete_account_buttons
        val deleteAccountButtons = ViewBindings.findChildViewById<MainButtonContainerView>(view, missingId)
        if (deleteAccountButtons != null) {
            missingId = R.id.delete_account_header
            val deleteAccountHeader = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, missingId)
            if (deleteAccountHeader != null) {
                return@viewBinding DeleteAccountBinding(
                    view as ConstraintLayout,
                    deleteAccountButtons,
                    deleteAccountHeader
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val viewModel: DeleteAccountBottomSheetViewModel by viewModels()

    override val contentLayoutId: Int = R.layout.delete_account_dialog

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.DeleteAccountDialog

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        viewModel.apply {
            val deleteAccountHeader = binding.deleteAccountHeader
            val headerLifecycleOwner = viewLifecycleOwner
            // Uses viewLifecycleOwner so collection ends with the view, not the fragment.
            // repeatOnLifecycle cancels the collector when the view drops below STARTED and
            // restarts it when the view comes back, and the StateFlow then resends its latest
            // value.
            headerLifecycleOwner.lifecycleScope.launch {
                headerLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerStateFlow.collect { deleteAccountHeader.bindState(it) }
                }
            }
            val deleteAccountButtons = binding.deleteAccountButtons
            val buttonsLifecycleOwner = viewLifecycleOwner
            // A second coroutine is needed because collecting a StateFlow never completes, so a
            // buttons collector placed after the header one in the same block would never start.
            buttonsLifecycleOwner.lifecycleScope.launch {
                buttonsLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonsStateFlow.collect { deleteAccountButtons.bindState(it) }
                }
            }
        }
    }
}
