/*
 * Registers the birthday dialog with navigation, so that the global birthday action opens
 * BirthdayDialogFragment as a dialog with no transition animation.
 */
package ru.melvilor.dmbonus.cabinet.common.nav

import ru.melvilor.dmbonus.cabinet.common.presentation.birthday.BirthdayDialogFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class BirthdayNavGraphProvider: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        // The actionId here must match the one that BirthdayNavigationImpl passes to navigate, or
        // that call finds no destination.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_cabinet_birthday,
                destinationId = R.id.global_cabinet_birthday,
                type = DmNavDestination.Type.DialogType(BirthdayDialogFragment::class),
                animation = DmNavDestination.Animation.None
            ),
        )
    }
}
