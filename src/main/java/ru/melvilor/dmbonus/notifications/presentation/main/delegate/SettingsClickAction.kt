/*
 * Runs the app bar settings button: it sends a ClickNotificationSettingsEvent through the holder's
 * SnowPlow reporter, using that reporter's own tracker type, then opens the account screen with
 * the settings data argument.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.delegate

import ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter
import ru.melvilor.dmbonus.domain.usersapi.account.model.AccountArgument

class SettingsClickAction(private val receiver: NotificationAppBarDelegate) : () -> Unit {
    
    override fun invoke() {
        val reporter = receiver.notificationClickSettingsAnalytics.snowPlowAnalytics
        reporter.trackEvent(reporter.trackerType, NotificationReporter.ClickNotificationSettingsEvent())

        receiver.navPersonalDataSettings.openAccount(AccountArgument.SettingsDataArgument)
    }
}
