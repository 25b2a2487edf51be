/*
 * Registers one navigation destination, where the global open-promo action leads to the global
 * promo destination shown as PromoFragment. PromoNavigator navigates through the same action id.
 */
package ru.melvilor.dmbonus.oldmain.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.oldmain.promopage.PromoFragment
import ru.melvilor.dmbonus.zoo.R

class PromoNavigationProvider: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            R.id.action_global_open_promo,
            R.id.global_promo,
            DmNavDestination.Type.FragmentType(PromoFragment::class),
        )
    )
}
