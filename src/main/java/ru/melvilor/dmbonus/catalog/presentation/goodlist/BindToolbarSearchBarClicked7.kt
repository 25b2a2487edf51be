/*
 * Function value passing the given text to the view model's searchBarClicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class BindToolbarSearchBarClicked7(
    private val viewModel: BaseGoodsListViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.searchBarClicked(text)
    }
}
