/*
 * Copies each product code from the deep-discount state flow into the price delegate and notifies
 * its parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.flow.collect

internal suspend fun ProductPriceDelegate.loadTitleFlow() {
    deepDiscountInteractor.stateFlow.flow().collect { productCode ->
        this.productCode = productCode
        parentListener?.onSuccess()
    }
}
