/*
 * Suspending lookup of PromoConditions by promo code, with a nullable result.
 */
package ru.melvilor.dmbonus.domain.promoconditions

import ru.melvilor.dmbonus.model.bonus.PromoConditions

interface PromoConditionLoader {
    suspend fun check(promoCode: String): PromoConditions?
}
