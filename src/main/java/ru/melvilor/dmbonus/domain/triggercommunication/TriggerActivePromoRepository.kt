/*
 * Stores and reads the active trigger promo; both setter and getter allow null.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel

interface TriggerActivePromoRepository {

    fun setActivePromo(analyticsPromo: TriggerAnalyticsPromoModel?)
    fun getActivePromo(): TriggerAnalyticsPromoModel?
}
