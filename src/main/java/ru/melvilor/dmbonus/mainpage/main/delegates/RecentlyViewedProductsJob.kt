/*
 * Holds a delegate and an already-fetched products result. run() passes both to the delegate's
 * loadItems, after casting the delegate's products field to the recently-viewed block type.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class RecentlyViewedProductsJob(
    val owner: RecentlyViewedProductsDelegate,
    val products: Result2<RecentlyViewedProducts>
) {
    suspend fun run() {
        owner.loadItems(owner.products as BlocksData.BlockData.RecentlyViewedProducts, products)
    }
}
