/*
 * Passes only the formatted value from a three-argument change callback to the view model as the
 * new search query.
 */
package ru.melvilor.dmbonus.productsearch.presentation

internal class FilterValueChangeListener(
    private val viewModel: ProductSearchViewModel
) : Function3<Boolean, String, String, Unit> {
    override fun invoke(flag: Boolean, rawValue: String, formattedValue: String) {
        viewModel.onSearchQueryChanged(formattedValue)
    }
}
