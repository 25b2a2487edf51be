/*
 * Loads the order state from the repository and returns only its imagesInfo field.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2

class LoadSaleOptionsFeeUseCase(private val repository: GiftCardRepository2) {

    suspend fun execute() =
        repository.loadOrderState().imagesInfo
}
