/*
 * Tells the navigation host which screens this module offers. Each entry ties a global action id
 * to a destination id and to the fragment class shown there, either as a full screen or as a
 * dialog. Every action id that BonusCardNavigator navigates with has an entry here. The
 * information entry is extra and is not reached from that navigator.
 */
package ru.melvilor.dmbonus.bonus.navigation

import ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutFragment
import ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddFragment
import ru.melvilor.dmbonus.bonus.presentation.delete.BonusCardDeleteFragment
import ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowFragment
import ru.melvilor.dmbonus.bonus.presentation.information.BonusCardInformationFragment
import ru.melvilor.dmbonus.bonus.presentation.operation.BonusCardOperationFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state. The action and destination ids in each entry must match the ones callers
 * navigate with. Full-screen entries leave animation at its default, while dialog entries set it
 * to None. Adding a screen means adding one more entry to this list.
 */
internal class NavigationItemsProvider : NavDestinationSource {

    /**
     * Each call builds a fresh list. The dialog entries turn animation off,
     * and the last one passes it as the fourth positional argument.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            R.id.action_global_bonus_card_about,
            R.id.global_bonus_card_about,
            DmNavDestination.Type.DialogType(BonusCardAboutFragment::class),
            animation = DmNavDestination.Animation.None
        ),
        DmNavDestination(
            R.id.action_global_bonus_card_add_disallow,
            R.id.global_bonus_card_add_disallow,
            DmNavDestination.Type.FragmentType(BonusCardAddDisallowFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_bonus_card_add,
            R.id.global_bonus_card_add,
            DmNavDestination.Type.DialogType(BonusCardAddFragment::class),
            animation = DmNavDestination.Animation.None
        ),
        DmNavDestination(
            R.id.action_global_bonus_card_delete,
            R.id.global_bonus_card_delete,
            DmNavDestination.Type.FragmentType(BonusCardDeleteFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_bonus_card_information,
            R.id.global_bonus_card_information,
            DmNavDestination.Type.FragmentType(BonusCardInformationFragment::class)
        ),
        DmNavDestination(
            R.id.action_global_bonus_card_detail_operation,
            R.id.global_bonus_card_detail_operation,
            DmNavDestination.Type.DialogType(BonusCardOperationFragment::class),
            DmNavDestination.Animation.None
        )
    )

}
