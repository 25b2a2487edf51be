/*
 * Callback that saves incoming store info on the view model, then passes it to update.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import ru.melvilor.dmbonus.model.basket.StoreInfoData

class StoreInfoUpdater(
    private val host: StoreInfoViewModel
) : Function1<StoreInfoData, Unit> {

    override fun invoke(it: StoreInfoData) {
            host.storeInfoData = it
            host.update(it)
    }
}
