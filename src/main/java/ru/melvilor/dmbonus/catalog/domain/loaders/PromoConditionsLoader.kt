/*
 * Fetches promo conditions for a goods list only when the list's category has an alias, is marked
 * promo, and ignorePromo is false. Every other case returns a default PromoConditions, as do a
 * null result and a thrown error.
 */
package ru.melvilor.dmbonus.catalog.domain.loaders

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.promoconditions.PromoConditionLoader
import ru.melvilor.dmbonus.model.bonus.PromoConditions
import ru.melvilor.dmbonus.utils.CallerFinder

class PromoConditionsLoader(
    val promoConditionsRepository: PromoConditionLoader,
    val generalExceptionHandlerDelegate: ErrorReporter,
) {

    suspend fun loadPromoConditions(list: GoodsList, ignorePromo: Boolean): PromoConditions {
        val alias = list.meta.category?.alias
        return when {
            // A null isPromo fails the == true check, so it counts as not promo. With ignorePromo
            // true, check is never called.
            alias != null && list.meta.category?.isPromo == true && !ignorePromo -> {
                try {
                    promoConditionsRepository.check(alias)
                        ?: PromoConditions()
                } catch (t: Throwable) {
                    // The error is reported and then swallowed, so the caller still gets a default
                    // value.
                    generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)
                    PromoConditions()
                }
            }
            else -> PromoConditions()
        }
    }
}
