/*
 * Forwards the single-choice flag, filter key and from-search flag unchanged to the view model's
 * openFilterSecondPage.
 */
package ru.melvilor.dmbonus.filters2.presentation

class FilterChangeHandler(
    private val viewModel: FiltersSecondViewModel
) : (Boolean, String, Boolean) -> Unit {
    override fun invoke(single: Boolean, filterKey: String, fromSearch: Boolean) {
        viewModel.openFilterSecondPage(single, filterKey, fromSearch)
    }
}
