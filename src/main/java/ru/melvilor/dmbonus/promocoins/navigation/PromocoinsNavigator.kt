/*
 * Contract for opening each promocoins screen or sheet. Every method takes just the data its
 * destination needs. PromocoinsNavigatorImpl then packs that data into a bundle under a fixed
 * string key.
 */
package ru.melvilor.dmbonus.promocoins.navigation

import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsInfoSheetType
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPrizeSheetArgument
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPromocodeSheetArgument

interface PromocoinsNavigator {
    fun openPromocodeSheet(argument: PromocoinsPromocodeSheetArgument)

    fun openAdsSheet(text: String)

    fun openPrizeSheet(argument: PromocoinsPrizeSheetArgument)

    fun openPrizesScreen(forceHideNavBar: Boolean)

    fun openMainScreen()

    fun openInfoSheet(type: PromocoinsInfoSheetType)
}
