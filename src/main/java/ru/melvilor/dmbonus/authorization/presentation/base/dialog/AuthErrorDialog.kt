/*
 * Shows an authorization error alert and sends the user on with navigateToGlobal(false) when they
 * tap OK, cancel it or dismiss it. The navigationDone flag stops onDismiss from navigating a
 * second time after the button or onCancel has already done so.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.zoo.R

class AuthErrorDialog : BaseDialogFragment() {

    /**
     * Must be assigned before the dialog is shown. The OK button, onCancel and onDismiss all read
     * it, and an unset lateinit throws when read.
     */
    lateinit var navigation: AppNavigator

    private var navigationDone = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), ru.melvilor.dmbonus.ui.R.style.AlertDialogTheme)
        with(builder) {
            setTitle(getString(R.string.cabinet_auth_error_dialog_title))
            setMessage(getString(R.string.cabinet_auth_error_dialog_message))
            // The flag is set before navigating. When the AlertDialog then dismisses itself after
            // the click, onDismiss sees true and skips its own navigation.
            setPositiveButton(getString(R.string.ok)) { d, which ->
                navigationDone = true
                NavigateBackClickListener(this@AuthErrorDialog).onClick(d, which)
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This reaches navigation only on a dismiss that neither the OK button nor onCancel has
        // handled.
        if (!navigationDone) {
            navigationDone = true
            navigation.navigateToGlobal(false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Setting the flag here stops the dismiss that follows a cancel from navigating again.
        navigationDone = true
        navigation.navigateToGlobal(false)
    }
}
