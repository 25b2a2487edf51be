/*
 * When run, asks the fragment's view model navigator to show a success snackbar tagged
 * "receipt_snackbar", with a thank-you text resolved through the view model's resource manager.
 */
package ru.melvilor.dmbonus.receipts.presentation.list

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.zoo.R

class ReceiptsSnackbarRunnable(private val fragment: ReceiptsListFragment) : Runnable {
    override fun run() {
        val viewModel: ReceiptListViewModel = this.fragment.viewModel
        viewModel.navigator.showSnackbarItem(
            SnackbarItemArgs(
                "receipt_snackbar",
                viewModel.resourceManager.getString(R.string.electronic_receipts_thanks_for_get_checkes),
                SnackbarItemArgs.SnackbarType.SUCCESS
            )
        )
    }
}
