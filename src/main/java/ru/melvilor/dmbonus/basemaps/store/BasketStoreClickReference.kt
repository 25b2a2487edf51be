/*
 * Function object that forwards every basket store click state to the presenter's
 * onBasketStoreClick handler.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState

internal class BasketStoreClickReference(private val receiver: StoresMapPresenter) : (BasketStoreClickState) -> Unit {
    override fun invoke(state: BasketStoreClickState) {
        receiver.onBasketStoreClick(state)
    }
}
