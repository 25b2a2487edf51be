/*
 * Category-row click handler that opens coupons through the view model's promocode navigation,
 * passing true and the PROFILE source.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class CouponProfileReference(
    private val receiver: CabinetMainViewModel
): Function1<CategoryItem.State, Unit> {

    override fun invoke(p1: CategoryItem.State) {
        receiver.navPromocodes.openCoupons(true, Analytics.ViewCouponFrom.PROFILE)
    }
}
