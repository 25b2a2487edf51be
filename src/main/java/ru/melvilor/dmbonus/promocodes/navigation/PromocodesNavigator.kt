/*
 * Turns promocode navigation requests into action-ID navigations on the injected NavigationHost,
 * packing arguments into a fresh Bundle per call. The string keys are the contract with the
 * destination screens, so they must match the names those screens read.
 */
package ru.melvilor.dmbonus.promocodes.navigation

import android.os.Bundle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.putEnum
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.promocodesapi.navigation.PromocodeNavigator
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromocodeInfoState
import ru.melvilor.dmbonus.zoo.R

class PromocodesNavigator(private val navigatorDelegate: NavigationHost) : PromocodeNavigator {

    override fun goBack() {
        navigatorDelegate.navigate(R.id.action_new_personal_promocode_bottom_sheet)
    }

    override fun showPromocodeInfo(promocodeInfo: PromocodeInfoState, analyticsCopyCouponFrom: Analytics.PromocodeSource) {
        val bundle = Bundle()
        // The info state is stored as a Parcelable and the analytics source goes in through the
        // putEnum extension.
        bundle.putParcelable("PROMOCODE_INFO", promocodeInfo)
        bundle.putEnum("ANALYTICS_COPY_COUPON_FROM", analyticsCopyCouponFrom)
        navigatorDelegate.navigate(R.id.action_global_new_promocode_info_dialog, bundle = bundle)
    }

    override fun showCoupon(openCatalogFromCabinet: Boolean, from: Analytics.ViewCouponFrom?) {
        val bundle = Bundle()
        bundle.putBoolean("OPEN_CATALOG_FROM_CABINET", openCatalogFromCabinet)
        // A null from is stored as null under ARG_VIEW_FROM, so the list screen receives no view
        // source.
        bundle.putParcelable("ARG_VIEW_FROM", from)
        navigatorDelegate.navigate(R.id.action_global_show_promocodes, bundle = bundle)
    }
}
