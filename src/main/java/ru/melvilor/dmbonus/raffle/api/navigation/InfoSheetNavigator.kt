/*
 * Contract for displaying an informational sheet described by an InfoSheetArgument.
 */
package ru.melvilor.dmbonus.raffle.api.navigation

import ru.melvilor.dmbonus.raffle.api.navigation.model.InfoSheetArgument

interface InfoSheetNavigator {
    fun showInfoSheet(infoSheetArgument: InfoSheetArgument)
}
