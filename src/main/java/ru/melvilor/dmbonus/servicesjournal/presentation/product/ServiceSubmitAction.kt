/*
 * Function object that opens the product menu with the view model's current menu items.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

class ServiceSubmitAction(private val viewModel: ServicesProductViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navServices.showProductMenu(viewModel.menuItems)
    }
}
