/*
 * Takes no arguments and pops one entry from the view model's navigation.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

class PopBackStackFunction(
    val viewModel: OrdersListViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.nav.pop()
    }
}
