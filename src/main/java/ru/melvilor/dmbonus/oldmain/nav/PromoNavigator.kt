/*
 * Opens promos by sending the given NavigationHost along the global open-promo action, which
 * PromoNavigationProvider registers to PromoFragment. The promo id and the channel's enum name go
 * into the argument bundle, while the list position and the ads token are fixed values.
 */
package ru.melvilor.dmbonus.oldmain.nav

import android.os.Bundle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.oldmain.api.PromoActionListener
import ru.melvilor.dmbonus.zoo.R

class PromoNavigator(@JvmField val navigatorDelegate: NavigationHost) : PromoActionListener {

    override fun openPromo(promoId: Int, viewFrom: Analytics.Channel) {
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_open_promo,
            args = Bundle().apply {
                putInt("ARG_POSITION_IN_LIST", -1)
                putInt("ARG_PROMO_ID", promoId)
                putString("ARG_PROMO_ADS_TOKEN", "")
                putString("ARG_VIEW_FROM", viewFrom.name)
            }
        )
    }

}
