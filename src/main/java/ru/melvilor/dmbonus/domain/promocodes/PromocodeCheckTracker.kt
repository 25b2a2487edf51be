/*
 * Reports a promocode check to loyalty analytics and returns the analytics fields for it. The code
 * is first looked up in the user's loaded promocodes. Only if it is missing there does a single
 * catalog request run, and a failure of that request gives null. The discount fields come from
 * whichever lookup matched, while the personal flag depends only on the first lookup.
 */
package ru.melvilor.dmbonus.domain.promocodes

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.LoyaltyReporter
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.CouponTrackable
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.promocodes.model.AnalyticsPromocodeModel

class PromocodeCheckTracker(
    private val promocodesInteractor: CatalogPromocodesInteractor,
    private val loyaltyAnalytics: LoyaltyReporter
) {

    suspend fun checkPromocode(promocode: String, affectedGoods: Int?) : AnalyticsPromocodeModel {
        val promocodes = promocodesInteractor.loadPromocodes().promoCodes
        // Exact, case-sensitive match on the code.
        val foundPromocode = promocodes.firstOrNull { it.code == promocode }
        // Not in the user's own list: look the promocode up on its own, ignoring failures
        val catalogPromocode = foundPromocode ?: runCatching { promocodesInteractor.catalogPromocodesRepository.loadPromocode(promocode) }.getOrNull()
        val discountValue = catalogPromocode?.discountValue?.toString()
        // absolute true gives DIRECT and false gives PERCENTAGE; when neither lookup matched, both
        // discount fields stay null.
        val discountType = catalogPromocode?.absolute?.let { if (it) Analytics.DiscountType.DIRECT.value else Analytics.DiscountType.PERCENTAGE.value }
        // A code found only by the catalog request still counts as not personal, so 0.
        val isPersonal = if (foundPromocode == null) 0 else 1

        loyaltyAnalytics.trackCoupon(
            CouponTrackable(
                couponName = promocode,
                isPersonal = isPersonal,
            )
        )

        return AnalyticsPromocodeModel(
            promocode = promocode,
            isPersonal = isPersonal,
            promocodeDiscount = discountValue,
            promocodeType = discountType,
            affectedGoods = affectedGoods
        )
    }

}
