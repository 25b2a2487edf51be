/*
 * Clears, then resets the interactor's filters, returning any exception as a failed Result.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

internal suspend fun StoresSelectDelegate.createFilterButtonsState() = runCatching {
    storesInteractor.filters.clear()
    storesInteractor.resetFilters()
}
