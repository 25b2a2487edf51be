/*
 * Shows a modal alert that the user's session is no longer authorized. Confirming closes it and
 * sends the user to login through the navigator held by a fragment-scoped view model, while
 * cancelling only closes it.
 */
package ru.melvilor.dmbonus.basepresentation.auth

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.zoo.R

class UnauthorizedDialogFragment : AppDialogFragment() {

    private val viewModel by viewModels<UnauthorizedDialogViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
                .setTitle(getString(R.string.cabinet_auth_error_dialog_title))
                .setMessage(getString(R.string.cabinet_auth_error_dialog_message))
                .setPositiveButton(getString(R.string.ok)) { _, _ ->
                    dismiss()
                    viewModel.nav.openLogin(
                            source = null,
                            isFullScreen = false
                    )
                }
                .setOnCancelListener { dismiss() }
                .create()
    }

}
