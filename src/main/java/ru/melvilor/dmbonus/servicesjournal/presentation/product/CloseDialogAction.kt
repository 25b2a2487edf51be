/*
 * Asks the user, through a dialog built from the view model's string resources, to confirm leaving
 * the product screen; only the positive answer pops navigation.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import ru.melvilor.dmbonus.zoo.R

class CloseDialogAction(private val viewModel: ServicesProductViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navDialog.showDialog(
            title = viewModel.resManager.getString(R.string.services_product_close_dialog_title),
            message = viewModel.resManager.getString(R.string.services_product_close_dialog_message),
            onPositive = { viewModel.navigation.pop() }
        )
    }
}
