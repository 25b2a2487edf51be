package ru.melvilor.dmbonus.promocoins.domain

/**
 * Results are untyped; requestPromocoin and loadConfig may return null, so callers must cast and
 * check.
 */
interface PromocoinsRepository {
    suspend fun requestPromocoin(discountSlug: String, number: String?): Any?
    suspend fun updateCampaign(
        discountSlug: String,
        currentGafGroup: String?,
        ageChildren: String?,
        ageChildrenInDays: String?,
        ageChildrenInMonths: String?,
        ageChildrenInYears: String?
    ): Any

    suspend fun sendPromocode(discountSlug: String, promocode: String?, color: String): Any
    suspend fun loadConfig(): Any?
}
