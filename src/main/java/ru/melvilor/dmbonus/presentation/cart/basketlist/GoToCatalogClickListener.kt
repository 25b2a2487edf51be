/*
 * Click callback that calls the view model's goToCatalog on every tap, whichever view was clicked.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import android.view.View

/**
 * Переход в каталог по нажатию.
 */
internal class GoToCatalogClickListener(
    private val viewModel: BasketListViewModel,
) : (View) -> Unit {
    override fun invoke(view: View) = viewModel.goToCatalog()
}
