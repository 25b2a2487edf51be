package ru.melvilor.dmbonus.notifications.navigation

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.notifications.presentation.main.NotificationsFragment
import ru.melvilor.dmbonus.zoo.R

class NotificationListNavigation : NavDestinationSource {

    /**
     * Every call builds a new one-element list. The action and destination
     * IDs must stay paired with NotificationsFragment.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_notification_list,
                destinationId = R.id.global_notification_list,
                type = DmNavDestination.Type.FragmentType(NotificationsFragment::class)
            )
        )
}
