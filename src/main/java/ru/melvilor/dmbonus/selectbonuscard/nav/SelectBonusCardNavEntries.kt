/*
 * Registers the select-bonus-card dialog in the navigation graph, so the global action opens
 * SelectBonusCardDialogFragment as a dialog destination.
 */
package ru.melvilor.dmbonus.selectbonuscard.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.selectbonuscard.presentation.screen.SelectBonusCardDialogFragment
import ru.melvilor.dmbonus.zoo.R

internal class SelectBonusCardNavEntries : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // This is the only entry, and its actionId is the same id that
        // SelectBonusCardNavigatorImpl passes to navigateWithArgs.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_select_bonus_card_dialog,
                destinationId = R.id.global_select_bonus_card_dialog,
                type = DmNavDestination.Type.DialogType(SelectBonusCardDialogFragment::class)
            )
        )
    }
}
