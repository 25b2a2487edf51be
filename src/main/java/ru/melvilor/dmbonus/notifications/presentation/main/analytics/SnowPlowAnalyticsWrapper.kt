/*
 * Wraps a NotificationReporter in a wrapper that adds no behavior.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.analytics

import ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter

class SnowPlowAnalyticsWrapper(val snowPlowAnalytics: NotificationReporter)
