/*
 * Contract for deep-discount storage: two mutable, untyped state flows for state and errors, plus
 * a suspending batch update of goods.
 */
package ru.melvilor.dmbonus.deepdiscount

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import kotlinx.coroutines.flow.MutableStateFlow

interface DeepDiscountRepository {
    val state:MutableStateFlow<Any?>
    val errors:MutableStateFlow<Any?>
    suspend fun updateItems(items:List<Goods>):Any?
}
