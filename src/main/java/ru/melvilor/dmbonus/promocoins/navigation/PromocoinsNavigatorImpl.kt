/*
 * Implements PromocoinsNavigator by turning each call into one NavigationHost.navigate call. Each
 * call uses a global action id registered in PromocoinsNavigationProvider and, except for
 * openMainScreen, a one-entry bundle. The receiving screen must read each value back under the
 * same string key.
 */
package ru.melvilor.dmbonus.promocoins.navigation

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPromocodeSheetArgument
import ru.melvilor.dmbonus.zoo.R

internal class PromocoinsNavigatorImpl(private val navigatorDelegate: NavigationHost) :
    PromocoinsNavigator {
    override fun openPromocodeSheet(argument: PromocoinsPromocodeSheetArgument) {
        // The argument is Parcelable, so bundleOf stores it as a parcelable entry.
        val bundle = bundleOf("PROMOCOINS_PROMOCODE_SHEET_ARGUMENT_KEY" to argument)
        navigatorDelegate.navigate(R.id.action_global_promocoins_open_promocode_dialog, bundle = bundle)
    }

    override fun openAdsSheet(text: String) {
        val bundle = bundleOf("PROMOCOINS_ADS_SHEET_TEXT_KEY" to text)
        navigatorDelegate.navigate(R.id.action_global_promocoins_open_ads_dialog, bundle = bundle)
    }

    override fun openPrizeSheet(argument: PromocoinsPrizeSheetArgument) {
        val bundle = bundleOf("PROMOCOINS_PRIZE_SHEET_ARGUMENT_KEY" to argument)
        navigatorDelegate.navigate(R.id.action_global_promocoins_open_prize_dialog, bundle = bundle)
    }

    override fun openPrizesScreen(forceHideNavBar: Boolean) {
        // The flag is sent on every call, whether true or false, so the prizes screen always gets
        // an explicit value.
        val bundle = bundleOf("PROMOCOINS_FORCE_HIDE_NAV_BAR" to forceHideNavBar)
        navigatorDelegate.navigate(R.id.action_global_promocoins_open_prizes_screen, bundle = bundle)
    }

    override fun openMainScreen() {
        // The main screen takes no arguments, so navigate is called without a bundle.
        navigatorDelegate.navigate(R.id.action_global_promocoins_open_main_screen)
    }

    override fun openInfoSheet(type: PromocoinsInfoSheetType) {
        // The sealed type is Parcelable, so ShortRules or FullRules goes in as a parcelable data
        // object.
        val bundle = bundleOf("PROMOCOINS_INFO_SHEET_TYPE_KEY" to type)
        navigatorDelegate.navigate(
            R.id.action_global_promocoins_open_info_screen_dialog,
            bundle = bundle
        )
    }
}
