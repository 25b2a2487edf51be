/*
 * Works as a suspend function that reads the delegate's stored sales list block, screen and source
 * id and passes them back into loadSalesList. The scope argument is not used.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.blocks.BlocksData

internal class SalesListLoadLambda(
    private val sample2: SalesListBlockDelegate
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if salesList is null or not a SalesList.
        val salesList = sample2.salesList as BlocksData.BlockData.SalesList
        val screens2 = sample2.screens
        val uuid2 = sample2.sourceId
        sample2.loadSalesList(salesList, screens2, uuid2)
    }
}
