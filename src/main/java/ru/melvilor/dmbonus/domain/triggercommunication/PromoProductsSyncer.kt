package ru.melvilor.dmbonus.domain.triggercommunication

internal class PromoProductsSyncer(
    private val triggerActivePromoRepository: TriggerActivePromoRepository,
    private val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {
    /**
     * An active promo sends only promo analytics; without one, only the trigger's products are
     * looked up.
     */
    suspend fun syncProducts(triggerId: String) {
        val activePromo = triggerActivePromoRepository.getActivePromo()
        if (activePromo != null) {
            productsInCartByTriggerRepository.sendPromoAnalytics(
                triggerId = triggerId,
                activePromo = activePromo
            )
        } else {
            productsInCartByTriggerRepository.findProductsByTrigger(
                triggerId = triggerId
            )
        }
    }
}
