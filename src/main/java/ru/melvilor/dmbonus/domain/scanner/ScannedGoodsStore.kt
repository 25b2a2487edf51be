/*
 * Contract for a mutable collection of scanned goods: items are added and removed one at a time,
 * and the current set can be read as a list snapshot or observed as a Flow of lists.
 */
package ru.melvilor.dmbonus.domain.scanner

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface ScannedGoodsStore {

    fun addGoods(goods: Goods)

    fun removeGoods(goods: Goods)

    fun getGoods(): List<Goods>

    fun flowOfScannedGoods(): Flow<List<Goods>>
}
