/*
 * Forwards a non-null notifications count to the fragment's notifications badge, ignoring null
 * counts and a missing badge.
 */
package ru.melvilor.dmbonus.presentation.main.page

class NotificationsBadgeNumberObserver(
    private val fragment: MainFragment
): Function1<Int?, Unit> {
    override fun invoke(notificationsCount: Int?) {
        fragment.notificationsBadge?.let { badge ->
            notificationsCount?.let {
                badge.setBadgeNumber(it)
            }
        }
    }
}
