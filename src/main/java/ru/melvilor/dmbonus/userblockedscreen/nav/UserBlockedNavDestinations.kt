/*
 * Supplies the navigation graph entries for the blocked-user feature: a full-screen fragment and a
 * report-error dialog, each reached through its own global action id.
 */
package ru.melvilor.dmbonus.userblockedscreen.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main.UserBlockedFragment
import ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog.ReportErrorFragment
import ru.melvilor.dmbonus.zoo.R

class UserBlockedNavDestinations : NavDestinationSource {
    /**
     * Returns a new list on each call; the dialog entry differs from the fragment entry by its
     * dialog type and by turning transition animation off.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_user_blocked_screen,
                destinationId = R.id.global_user_blocked_screen,
                type = DmNavDestination.Type.FragmentType(UserBlockedFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_report_error_dialog,
                destinationId = R.id.global_report_error_dialog,
                type = DmNavDestination.Type.DialogType(ReportErrorFragment::class),
                animation = DmNavDestination.Animation.None
            )
        )
}
