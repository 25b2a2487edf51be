/*
 * Suspend lambda object that ignores its scope and rebinds the parent's saleAtFavoriteStore block
 * with the parent's current screens and screenUuid; the cast throws unless that field holds a
 * SaleAtFavoriteStore block.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.model.blocks.BlocksData

class SaleAtFavoriteStoreLoader2(val parent: SaleAtFavoriteStoreDelegate) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        parent
            .bindSaleBlock(
                parent.saleAtFavoriteStore as BlocksData.BlockData.SaleAtFavoriteStore,
                parent.screens,
                parent.screenUuid,
            )
    }
}
