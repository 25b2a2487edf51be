/*
 * Wraps a NotificationReporter in a holder that has no behavior of its own.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.analytics

import ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter

class SnowPlowAnalyticsHolder(val snowPlowAnalytics: NotificationReporter)
