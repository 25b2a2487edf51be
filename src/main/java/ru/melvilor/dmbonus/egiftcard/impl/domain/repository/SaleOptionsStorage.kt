package ru.melvilor.dmbonus.egiftcard.impl.domain.repository

import ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata.SaleOptionsData

/**
 * data is non-null, so reads before saveData or after clear depend on the implementation.
 */
interface SaleOptionsStorage {
    fun saveData(data: SaleOptionsData)
    val data: SaleOptionsData
    fun clear()
}
