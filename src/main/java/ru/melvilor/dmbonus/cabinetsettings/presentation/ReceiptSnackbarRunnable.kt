/*
 * Shows a success snackbar with the electronic receipts string when run. It reads nav and
 * resManager from the host fragment's viewModel only at that moment, not when constructed.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.zoo.R

class ReceiptSnackbarRunnable(
    private val host: CabinetSettingsFragment
) : Runnable {
    override fun run() {
        host.viewModel.apply {
            nav.showSnackbarItem(
                SnackbarItemArgs(
                    "receipt_snackbar_cabinet_settings",
                    resManager.getString(R.string.electronic_receipts_thanks_for_get_checkes),
                    SnackbarItemArgs.SnackbarType.SUCCESS
                )
            )
        }
    }
}
