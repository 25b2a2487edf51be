/*
 * Clears the view model's filters, passing a new ClearFiltersReducer on each invocation.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

internal class OpenFilterAction(
    private val receiver: FiltersViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.clearFilters(ClearFiltersReducer())
    }

}
