/*
 * For a trigger, sends promo analytics when an active promo is stored, and otherwise looks up the
 * products tied to that trigger; exactly one of the two calls runs.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

class PromoProductsSyncer(
    private val triggerActivePromoRepository: TriggerActivePromoRepository,
    private val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {
    suspend fun syncProducts(triggerId: String) {
        val activePromo = triggerActivePromoRepository.getActivePromo()
        if (activePromo != null) {
            productsInCartByTriggerRepository.sendPromoAnalytics(triggerId, activePromo)
        } else {
            productsInCartByTriggerRepository.findProductsByTrigger(triggerId)
        }
    }
}
