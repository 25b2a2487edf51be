/*
 * Tracks whether push notifications are enabled for the success page and keeps the navigator that
 * link handlers use.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basket.mappers.switchitemmapper.SwitchItemResources
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class SuccessNotificationsDelegate(
    val notificationManager: PushNotificationBuilder,
    val resManager: ResourceProvider,
    val switchItemMapper: SwitchItemResources,
    val navExternal: AppNavigator
) : SuccessPageBaseDelegate() {

    /**
     * Stays false until the callback registered in onStart first runs.
     */
    var notificationsEnabled: Boolean = false

    /** Set once the page has shown its notifications switch; it stays shown on later rebuilds. */
    var wasShown: Boolean = false

    override fun onStart() {
        val notificationAboutDisabledPushDelegate =
            presenter?.viewModel?.delegateHolder?.notificationAboutDisabledPushDelegate
        // With no disabled-push delegate in the holder, nothing is registered and
        // notificationsEnabled keeps its last value; each callback rereads
        // areNotificationsEnabled.
        notificationAboutDisabledPushDelegate?.onNotificationsUpdated {
            notificationsEnabled = notificationManager.notificationsManager.areNotificationsEnabled()
        }
    }
}
