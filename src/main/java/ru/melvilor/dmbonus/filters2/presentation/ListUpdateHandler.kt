/*
 * Passes a list of values unchanged to the view model's removeFilterValues.
 */
package ru.melvilor.dmbonus.filters2.presentation

class ListUpdateHandler(
    private val viewModel: FiltersSecondViewModel
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        viewModel.removeFilterValues(it)
    }
}
