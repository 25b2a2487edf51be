/*
 * Sends a notification-click analytics event tagged with the current user's id. The repository's
 * user stream is wrapped first by AuthorizedUserFlow and then by UserIdFlow, and each id they emit
 * produces one tracked event. Errors inside the flow are logged. Anything that escapes is passed
 * to the error reporter.
 */
package ru.melvilor.dmbonus.notifications.presentation.main.analytics

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2.reporters.notification.NotificationReporter
import ru.melvilor.dmbonus.analytics2api.reporters.notification.trackable.NotificationTrackable
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.time.DateUtils2

class NotificationAnalyticsSender(
    val getUserUseCase: UsersSelfRepository,
    val exceptionHandler: ErrorReporter,
    val snowPlowAnalytics: NotificationReporter
) {

    // Reports the notification with the current user's id, "0" when no user is authorized
    suspend fun trackNotification(notification: NotificationModel) {
        // runCatching catches any Throwable, including cancellation, so trackNotification never
        // rethrows. Collection suspends until the user stream completes, and each further user
        // emission sends another event.
        kotlin.runCatching {
            getUserUseCase
                .observeUser()
                .let { AuthorizedUserFlow(it) }
                .let { UserIdFlow(it) }
                .onEach {
                    val clientId = it ?: "0"
                    // The notification date is rendered with the shared ISO date-time formatter
                    // from DateUtils2.
                    val date = DateUtils2.isoDateTimeSpaceOffsetFormat.format(notification.date)
                    // isNew inverts isViewed, so an already viewed notification reports isNew =
                    // false.
                    val isNew = !notification.isViewed

                    val trackable = NotificationTrackable(
                        userId = clientId,
                        name = notification.title,
                        type = notification.kind,
                        date = date,
                        isNew = isNew
                    )

                    // The event is sent through the reporter's own trackerType.
                    snowPlowAnalytics.trackEvent(snowPlowAnalytics.trackerType, NotificationReporter.ClickNotificationEvent(trackable))
                }
                .catch { AppLogger.log(it) }
                .collect()
        }.onFailure {
            // The reported error carries the caller location found by CallerFinder.
            exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        }
    }
}
