/*
 * Wraps the filters delegate as a no-argument function that, when invoked, runs its filter clear
 * click handling.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.delegates.FiltersDelegate

class AddGoodsFilterClearCallback(
    private val filtersDelegate: FiltersDelegate
) : () -> Unit {

    override fun invoke() {
        filtersDelegate.onFilterClearClick()
    }
}
