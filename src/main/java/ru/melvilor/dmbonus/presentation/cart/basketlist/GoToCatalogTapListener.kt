/*
 * Calls the view model's goToCatalog on each invocation; the passed view is ignored.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import android.view.View

/**
 * Переход в каталог по нажатию.
 */
internal class GoToCatalogTapListener(
    private val viewModel: BasketListViewModel,
) : (View) -> Unit {
    override fun invoke(view: View) = viewModel.goToCatalog()
}
