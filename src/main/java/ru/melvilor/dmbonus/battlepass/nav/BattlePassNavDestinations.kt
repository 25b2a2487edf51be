/*
 * Registers four battle pass screens with the navigation system by pairing a global action id, the
 * destination id it leads to and the fragment class shown there. Raffle and prize are plain
 * fragment destinations. Email and history open as dialogs with animation set to None.
 * BattlePassNavigator navigates by these same action ids, so a renamed id here needs the same
 * change there.
 */
package ru.melvilor.dmbonus.battlepass.nav

import ru.melvilor.dmbonus.battlepass.presentation.email.BattlePassEmailFragment
import ru.melvilor.dmbonus.battlepass.presentation.history.BattlePassHistoryFragment
import ru.melvilor.dmbonus.battlepass.presentation.prize.BattlePassPrizeFragment
import ru.melvilor.dmbonus.battlepass.presentation.raffle.RaffleFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state. Entries that leave out animation take whatever default DmNavDestination
 * declares.
 */
internal class BattlePassNavDestinations : NavDestinationSource {
    /**
     * Every call builds a new list.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_battle_pass_raffle,
                destinationId = R.id.global_battle_pass_raffle,
                type = DmNavDestination.Type.FragmentType(RaffleFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_battle_pass_prize,
                destinationId = R.id.global_battle_pass_prize,
                type = DmNavDestination.Type.FragmentType(BattlePassPrizeFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_battle_pass_email,
                destinationId = R.id.global_battle_pass_email,
                type = DmNavDestination.Type.DialogType(BattlePassEmailFragment::class),
                animation = DmNavDestination.Animation.None
            ),
            DmNavDestination(
                actionId = R.id.action_global_battle_pass_history,
                destinationId = R.id.global_battle_pass_history,
                type = DmNavDestination.Type.DialogType(BattlePassHistoryFragment::class),
                animation = DmNavDestination.Animation.None
            ),
        )
}
