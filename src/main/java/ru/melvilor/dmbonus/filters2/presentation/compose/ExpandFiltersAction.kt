/*
 * Marks the filters as expanded in saved state, then lets the view model react to the user's
 * expansion.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

internal class ExpandFiltersAction(
    private val receiver: FiltersViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.savedStateHandle["is_filters_expanded"] = true
        receiver.processExpandedByUser()
    }

}
