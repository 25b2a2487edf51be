/*
 * Declares blocking access to ProductInCartByTriggerEntity rows: read all, insert one, and delete
 * variants keyed by product ids, a Long threshold, or nothing.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity

interface ProductInCartByTriggerDao {
    fun getAll(): List<ProductInCartByTriggerEntity>
    fun insert(product: ProductInCartByTriggerEntity)
    fun deleteByProductId(id: String)
    fun deleteByProductIds(ids: List<String>)
    fun deleteAll()
    fun deleteOlderThan(olderThan: Long)
}
