/*
 * Copies each emitted basket status's quantityTotal into the view model's cartCount; stateLiveData
 * must already hold a value.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.model.basket.BasketStatus

class BasketStatusCollector(
    private val model: MainActivityViewModel
) : FlowCollector<BasketStatus> {
    override suspend fun emit(value: BasketStatus) {
        model.stateLiveData.value = model.stateLiveData.value!!.copy(cartCount = value.quantityTotal)
    }
}
