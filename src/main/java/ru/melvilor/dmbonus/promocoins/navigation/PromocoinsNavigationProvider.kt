/*
 * Registers the promocoins screens and sheets with the shared navigation setup as a
 * NavDestinationSource. Each DmNavDestination pairs a global action id with its destination id and
 * the fragment class to show. This lets PromocoinsNavigatorImpl navigate by action id alone. Among
 * these files, this list is the only place that ties each action id to a fragment class. So the
 * ids here and the ids passed to NavigationHost.navigate in the navigator must stay the same pair
 * for each screen.
 */
package ru.melvilor.dmbonus.promocoins.navigation

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.promocoins.presentation.dialog.ads.PromocoinsAdsFragment
import ru.melvilor.dmbonus.promocoins.presentation.dialog.info.PromoInfoFragment
import ru.melvilor.dmbonus.promocoins.presentation.dialog.prize.PrizeSheetFragment
import ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode.PromocodeSheetFragment
import ru.melvilor.dmbonus.promocoins.presentation.main.PromocoinsMainFragment
import ru.melvilor.dmbonus.promocoins.presentation.prizes.PrizesFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Has no constructor state, so every instance returns equal destination lists.
 */
class PromocoinsNavigationProvider : NavDestinationSource {
    /**
     * Builds a new list on each call with six entries, one per navigator method: info, main,
     * prizes, ads, prize and promocode. Action and destination ids come from the shared R class of
     * the zoo module, not from this package.
     */
    override fun getDestinations(): List<DmNavDestination> {
        // The four sheets are DialogType with Animation.None. The main and prizes screens are
        // FragmentType and leave animations at the default. Adding a navigator method needs a
        // matching entry in this list.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_info_screen_dialog,
                destinationId = R.id.global_promocoins_open_info_screen_dialog,
                type = DmNavDestination.Type.DialogType(PromoInfoFragment::class),
                animation = DmNavDestination.Animation.None
            ),

            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_main_screen,
                destinationId = R.id.global_promocoins_open_main_screen,
                type = DmNavDestination.Type.FragmentType(PromocoinsMainFragment::class)
            ),

            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_prizes_screen,
                destinationId = R.id.global_promocoins_open_prizes_screen,
                type = DmNavDestination.Type.FragmentType(PrizesFragment::class)
            ),

            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_ads_dialog,
                destinationId = R.id.global_promocoins_open_ads_dialog,
                type = DmNavDestination.Type.DialogType(PromocoinsAdsFragment::class),
                animation = DmNavDestination.Animation.None
            ),

            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_prize_dialog,
                destinationId = R.id.global_promocoins_open_prize_dialog,
                type = DmNavDestination.Type.DialogType(PrizeSheetFragment::class),
                animation = DmNavDestination.Animation.None
            ),

            DmNavDestination(
                actionId = R.id.action_global_promocoins_open_promocode_dialog,
                destinationId = R.id.global_promocoins_open_promocode_dialog,
                type = DmNavDestination.Type.DialogType(PromocodeSheetFragment::class),
                animation = DmNavDestination.Animation.None
            )
        )
    }
}
