/*
 * Keeps one nullable promo model in memory as the active promo: setActivePromo replaces it (null
 * clears it), and getActivePromo returns whatever was last set, with no synchronization.
 */
package ru.melvilor.dmbonus.data.triggercommunication

import ru.melvilor.dmbonus.domain.triggercommunication.TriggerActivePromoRepository
import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel

class TriggerAnalyticsPromoHolder : TriggerActivePromoRepository {

    private var model: TriggerAnalyticsPromoModel? = null

    override fun setActivePromo(model: TriggerAnalyticsPromoModel?) {
        this.model = model
    }

    override fun getActivePromo(): TriggerAnalyticsPromoModel? {
        return model
    }
}
