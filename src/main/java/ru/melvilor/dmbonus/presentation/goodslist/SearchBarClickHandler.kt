/*
 * Passes the query string from a search bar click on to the view model.
 */
package ru.melvilor.dmbonus.presentation.goodslist

class SearchBarClickHandler(private val viewModel: BaseGoodsListViewModel) : Function1<String, Unit> {

    override fun invoke(query: String) {
        viewModel.searchBarClicked(query)
    }
}
