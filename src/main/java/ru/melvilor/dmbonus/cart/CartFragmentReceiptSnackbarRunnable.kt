/*
 * Shows a success snackbar through the navigation and resource manager of the cart view model's
 * digital cheque presenter.
 */
package ru.melvilor.dmbonus.cart

import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.zoo.R

class CartFragmentReceiptSnackbarRunnable(
	private val fragment: CartFragment,
) : Runnable {

	override fun run() {
		// The presenter and title are read when run executes, not when the runnable is
		// constructed.
		val presenter = fragment.viewModel.digitalChequeDelegate.presenter
		presenter.navigation.showSnackbarItem(
			args = SnackbarItemArgs(
				id = "receipt_snackbar_in_delegate",
				title = presenter.resourceManager.getString(R.string.electronic_receipts_thanks_for_get_checkes),
				type = SnackbarItemArgs.SnackbarType.SUCCESS,
			)
		)
	}
}
