/*
 * On confirm, launches a store reload in the owner's scope without waiting for it. It then clears
 * the loading flag and invokes the map-state callback, which can run before the load completes.
 */
package ru.melvilor.dmbonus.basemaps.store.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonConfirmHandler(private val owner: StoreFiltersDelegate): (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        owner.delegateScope.launch(block = LoadStoresCoroutine(owner = owner))
        owner.loadingState.value = false
        owner.mapStateHolder?.invoke()
    }
}
