/*
 * Data class of a product id, three trigger promo strings and a datetime.
 */
package ru.melvilor.dmbonus.db.entity.triggercommunication

data class ProductInCartByTriggerEntity(
    val productId: String,
    val triggerPromoName: String,
    val triggerPromoId: String,
    val triggerPromoType: String,
    val datetime: Long
)
