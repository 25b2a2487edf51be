/*
 * Reloads one sales products block. The entry's key finds the block in blocksById, and the
 * separately passed result goes along with it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

internal class SalesProductsListRefresh(private val owner: SalesProductsDelegate, private val entry: Map.Entry<Int, Result2<BlocksData.BlockData>>, private val salesProducts: Result2<BlocksData.BlockData>) {
    suspend fun refresh() {
        // A missing key or a block of another type makes the cast throw.
        owner.loadSalesProductsState((owner.blocksById[entry.key] as BlocksData.BlockData.SalesProductsList), salesProducts)
    }

    /**
     * Returns the launched Job without waiting for it.
     */
    fun launchIn(scope: CoroutineScope) = scope.launch { refresh() }
}
