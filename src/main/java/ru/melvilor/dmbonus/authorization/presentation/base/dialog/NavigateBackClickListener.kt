/*
 * A click listener that ignores the dialog and button it receives and calls
 * navigateToGlobal(false) through the AuthErrorDialog it holds.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.dialog

import android.content.DialogInterface

class NavigateBackClickListener(private val dialog: AuthErrorDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.dialog.navigation.navigateToGlobal(false)
    }
}
