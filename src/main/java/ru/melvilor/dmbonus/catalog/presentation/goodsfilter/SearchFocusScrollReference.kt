/*
 * Wraps GoodsFilterViewModel.scrollOnSearchFocus as a plain function of a query and a focus flag.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

internal class SearchFocusScrollReference(
    private val viewModel: GoodsFilterViewModel
) : (String, Boolean) -> Unit {
    override fun invoke(query: String, isFocused: Boolean) {
        viewModel.scrollOnSearchFocus(query, isFocused)
    }
}
