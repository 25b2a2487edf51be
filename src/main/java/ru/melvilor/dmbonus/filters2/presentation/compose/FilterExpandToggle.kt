/*
 * Toggles the filter panel by reading the view model's expand state on each call, through a getter
 * rather than a captured value, and delegating to the collapse or the expand handler.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

internal class FilterExpandToggle(
    private val receiver: FiltersViewModel
) : () -> Unit {

    private val expandState get() = receiver.expandState

    override fun invoke() {
        if (expandState.isExpanded()) {
            receiver.collapseHandler.onCollapse()
        } else {
            receiver.expandHandler.onExpand()
        }
    }

}
