/*
 * Clears the owning StoreFiltersDelegate's loading flag when close fires, whatever button state is
 * passed.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonCloseHandler(private val owner: StoreFiltersDelegate): (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        owner.loadingState.value = false
    }
}
