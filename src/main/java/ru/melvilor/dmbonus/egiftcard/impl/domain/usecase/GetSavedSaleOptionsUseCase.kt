/*
 * Holds a public SaleOptionsStorage reference and declares no methods of its own.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage

class GetSavedSaleOptionsUseCase(val repository: SaleOptionsStorage) {
}
