/*
 * Passes the delegate's favorite-store sale block and the already obtained sale result back to the
 * delegate, so showSaleAtFavoriteStore runs with both inputs together.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.utils.domain.Result2

class SaleAtFavoriteStoreLambda(private val saleAtFavoriteStoreDelegate: SaleAtFavoriteStoreDelegate, private val saleResult: Result2<SaleFavoriteStore>?) {

    suspend operator fun invoke() {
        // The cast throws unless the delegate holds a SaleAtFavoriteStore block.
        val saleBlock = saleAtFavoriteStoreDelegate.saleBlock as BlocksData.BlockData.SaleAtFavoriteStore
        saleAtFavoriteStoreDelegate.showSaleAtFavoriteStore(saleBlock, saleResult)
    }
}
