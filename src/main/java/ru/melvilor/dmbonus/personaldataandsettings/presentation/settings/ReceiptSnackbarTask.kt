/*
 * Runnable that, when run, asks the view model's navigation to show a success snackbar with a
 * fixed id and the receipts thank-you string.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.zoo.R

class ReceiptSnackbarTask(private val fragment: SettingsFragment) : Runnable {
    override fun run() {
        // The fragment's view model is read only when the task runs, so it must be available at
        // that moment.
        with(fragment.viewModel) {
            nav.showSnackbarItem(
                SnackbarItemArgs(
                    id = "receipt_snackbar_cabinet_settings",
                    title = resManager.getString(R.string.electronic_receipts_thanks_for_get_checkes),
                    theme = SnackbarItemArgs.SnackbarType.SUCCESS
                )
            )
        }
    }
}
