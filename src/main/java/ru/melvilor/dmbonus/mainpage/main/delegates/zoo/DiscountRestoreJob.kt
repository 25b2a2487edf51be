/*
 * Re-emits a stored goods result as a recommendation item, pairing the request result with the
 * discount block that the entry's key selects.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

class DiscountRestoreJob(
    private val owner: ZooViewModel,
    private val entry: Map.Entry<Int, Result2<List<Goods>>>,
    private val request: Result2.Success<List<Goods>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Throws if the key is absent or maps to another block type.
        val discount = owner.discountsById[entry.key] as BlocksData.BlockData.NewWithDiscount
        owner.emitRecommendationItem(request, discount)
    }
}
