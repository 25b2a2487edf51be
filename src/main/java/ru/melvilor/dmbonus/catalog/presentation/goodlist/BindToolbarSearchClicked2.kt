/*
 * Function value passing the given text to the view model's String overload of searchClicked.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class BindToolbarSearchClicked2(
    private val viewModel: BaseGoodsListViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.searchClicked(text)
    }
}
