/*
 * Stores and reads cart products tied to trigger promos through the DAO, and every DAO call runs
 * on the injected IO dispatcher via withContext. Reads turn the stored entities into a map from
 * product id to promo model. Writes build entities stamped with the current time in epoch
 * milliseconds. deleteProductsBefore and clearProduct remove rows by cutoff time or by product id.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.db.dao.ProductInCartByTriggerDao
import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerRepository
import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel

class TriggerCommunicationRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val productInCartByTriggerDao: ProductInCartByTriggerDao
) : ProductsInCartByTriggerRepository {

    override suspend fun loadProductsInCart(): Map<String, TriggerAnalyticsPromoModel> {
        return withContext(ioDispatcher) {
            // If several rows share a product id, associate keeps the last one that getAll
            // returns, so the map holds one model per product.
            productInCartByTriggerDao.getAll().associate {
                it.productId to TriggerAnalyticsPromoModel(
                    it.triggerPromoType,
                    it.triggerPromoId,
                    it.triggerPromoName
                )
            }
        }
    }

    override suspend fun saveProducts(list: List<ProductInCartByTriggerEntity>) {
        withContext(ioDispatcher) {
            list.forEach(productInCartByTriggerDao::insert)
        }
    }

    override suspend fun sendPromoAnalytics(
        productId: String,
        model: TriggerAnalyticsPromoModel
    ) {
        withContext(ioDispatcher) {
            // The product id goes first and the last argument is the insertion time from
            // System.currentTimeMillis(), so any cutoff passed to deleteProductsBefore should be
            // in the same epoch-millisecond scale.
            productInCartByTriggerDao.insert(
                ProductInCartByTriggerEntity(
                    productId,
                    model.triggerName,
                    model.triggerId,
                    model.triggerType,
                    System.currentTimeMillis()
                )
            )
        }
    }

    override suspend fun deleteProductsBefore(timestamp: Long) {
        withContext(ioDispatcher) {
            productInCartByTriggerDao.deleteOlderThan(timestamp)
        }
    }

    override suspend fun findProductsByTrigger(trigger: String) {
        withContext(ioDispatcher) {
            productInCartByTriggerDao.getAll().filter { it.triggerPromoId == trigger }
        }
    }

    override suspend fun clearProduct(productId: String) {
        withContext(ioDispatcher) {
            productInCartByTriggerDao.deleteByProductId(productId)
        }
    }

    override suspend fun saveNotificationEvent() {
        withContext(ioDispatcher) {
            // Inserts a marker row with "new_notification" in every text field, so
            // loadProductsInCart will also return an entry under the product id
            // "new_notification".
            productInCartByTriggerDao.insert(
                ProductInCartByTriggerEntity(
                    "new_notification",
                    "new_notification",
                    "new_notification",
                    "new_notification",
                    System.currentTimeMillis()
                )
            )
        }
    }
}
