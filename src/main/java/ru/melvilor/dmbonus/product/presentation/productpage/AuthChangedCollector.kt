/*
 * Flow collector that reloads the product page when an auth-state value arrives, but only once a
 * product id exists.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.FlowCollector

internal class AuthChangedCollector(
    private val model: ProductPageViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted Boolean is never read, so any emission triggers the reload; before productId
        // is set, emissions are dropped.
        if (model.productId != null) {
            model.loadInitial()
        }
    }
}
