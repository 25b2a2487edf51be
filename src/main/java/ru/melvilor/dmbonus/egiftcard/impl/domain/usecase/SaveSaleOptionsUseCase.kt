package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.SaleOptionsStorage

class SaveSaleOptionsUseCase(private val repository: SaleOptionsStorage) {

    /**
     * Passes the sale options straight to SaleOptionsStorage, with no checks or changes to the
     * data.
     */
    fun save(data: SaleOptionsData) {
        repository.saveData(data)
    }
}
