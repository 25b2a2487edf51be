/*
 * Suspending data contract for the promocoins feature, to be called from coroutines, returning
 * domain models: a user status, campaign products as Goods, a promocode result and the feature
 * config.
 */
package ru.melvilor.dmbonus.promocoins.domain

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsUserStatusModel

/**
 * requestPromocoin may return null (no campaign name), so callers must check.
 */
interface PromocoinsRepository {
    /**
     * number is nullable, so a coin can be requested without one.
     */
    suspend fun requestPromocoin(discountSlug: String, number: String?): PromocoinsUserStatusModel?
    suspend fun updateCampaign(
        discountSlug: String,
        currentGafGroup: String?,
        ageChildren: String?,
        ageChildrenInDays: String?,
        ageChildrenInMonths: String?,
        ageChildrenInYears: String?
    ): List<Goods>

    /**
     * promocode may be null while color is required; the result comes back as a plain String.
     */
    suspend fun sendPromocode(discountSlug: String, promocode: String?, color: String): String
    suspend fun loadConfig(): PromocoinsConfig
}
