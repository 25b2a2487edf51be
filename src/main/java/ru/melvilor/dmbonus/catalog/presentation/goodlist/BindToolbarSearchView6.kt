/*
 * Function value passing the given view to the view model's searchClicked overload that takes a
 * View.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View

internal class BindToolbarSearchView6(
    private val viewModel: BaseGoodsListViewModel
) : (View) -> Unit {

    override fun invoke(view: View) {
        viewModel.searchClicked(view)
    }
}
