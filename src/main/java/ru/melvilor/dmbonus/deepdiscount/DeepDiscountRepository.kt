package ru.melvilor.dmbonus.deepdiscount

import kotlinx.coroutines.flow.w1
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

/**
 * The streams and the update result are untyped (Any?), so consumers must cast.
 */
interface DeepDiscountRepository {
    val state:w1<Any?>
    val errors:w1<Any?>
    suspend fun updateItems(items:List<Goods>):Any?
}
