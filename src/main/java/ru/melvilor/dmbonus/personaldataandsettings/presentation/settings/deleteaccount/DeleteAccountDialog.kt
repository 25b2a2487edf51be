/*
 * Shows the delete-account dialog, binding its header and main button to two view-model state
 * flows. Collection runs only while the view is started.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

/**
 * Диалог удаления аккаунта
 */
class DeleteAccountDialog : HiltDeleteAccountDialog() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.DeleteAccountDialog
    override val contentLayoutId: Int = R.layout.delete_account_dialog

    /**
     * Built on first access by DeleteAccountViewBinder, so the view must already exist before the
     * binding is read.
     */
    private val binding by viewBindingLazy(DeleteAccountViewBinder())

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes along
     * with the dialog.
     */
    override val viewModel: DeleteAccountViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val headerState = viewModel.headerState
        val header = binding.header
        // The view lifecycle owner is used so collection stops when the view is destroyed, not
        // only when the fragment is.
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection on stop and starts a fresh one on each
            // start, so updates are never pushed to a stopped view.
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerState.collect { header.bindState(it) }
            }
        }
        val buttonState = viewModel.buttonsState
        val mainButton = binding.mainButton
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The button flow gets its own coroutine, since a collect call suspends and would
                // block a second collect in the same block.
                buttonState.collect { mainButton.bindState(it) }
            }
        }
    }
}
