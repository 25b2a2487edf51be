/*
 * Reloads stores through the delegate on each buy-now emission, but only while modeEnabled is set;
 * the emitted value itself goes unused.
 */
package ru.melvilor.dmbonus.product.presentation.productmap.store

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.product.BuyNowData

internal class BuyNowCollector(private val delegate: ProductStoresViewModelDelegate) : FlowCollector<BuyNowData?> {
    override suspend fun emit(value: BuyNowData?) {
        if (delegate.modeEnabled) {
            delegate.loadStores()
        }
    }
}
