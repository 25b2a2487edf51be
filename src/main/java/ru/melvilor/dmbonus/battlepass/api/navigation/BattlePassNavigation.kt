/*
 * Declares one entry point for each battle pass destination: raffle, email, prize and history.
 * Each takes its own Parcelable argument, and the implementing class decides how the destination
 * is shown.
 */
package ru.melvilor.dmbonus.battlepass.api.navigation

import ru.melvilor.dmbonus.battlepass.api.navigation.model.EmailSheetArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.HistorySheetArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.InitScreenArgument
import ru.melvilor.dmbonus.battlepass.api.navigation.model.PrizeScreenArgument

interface BattlePassNavigation {

    fun openRaffle(argument: InitScreenArgument)

    fun openEmail(argument: EmailSheetArgument)

    fun openPrize(argument: PrizeScreenArgument)

    fun openHistory(argument: HistorySheetArgument)
}
