/*
 * Shows a themed alert dialog about the cabinet authorization error. Both confirming and
 * cancelling lead to the view model's gotoCard.
 */
package ru.melvilor.dmbonus.presentation.handler.auth

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.ui.R

/**
 * Hilt generates the Hilt_UnauthorizedDialogFragment base class, which lets viewModels() supply an
 * injected view model.
 */
@AndroidEntryPoint
class UnauthorizedDialogFragment : Hilt_UnauthorizedDialogFragment() {

    val viewModel: UnauthorizedDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.cabinet_auth_error_dialog_title))
            .setMessage(getString(R.string.cabinet_auth_error_dialog_message))
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                viewModel.gotoCard()
            }.setOnCancelListener {
                viewModel.gotoCard()
            }.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or a touch outside cancels the dialog and lands here, so leaving without
        // pressing OK still goes through gotoCard.
        viewModel.gotoCard()
    }
}
