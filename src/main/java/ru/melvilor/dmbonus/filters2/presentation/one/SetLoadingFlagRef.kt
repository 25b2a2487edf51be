/*
 * Writes the received Boolean into the view model's searchFocused and does nothing else.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

class SetLoadingFlagRef(private val presenter: FiltersSecondOneViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        presenter.searchFocused = p1
    }
}
