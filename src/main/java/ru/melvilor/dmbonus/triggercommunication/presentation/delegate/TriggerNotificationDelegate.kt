/*
 * Shows a trigger notification under a mutex, so only one call at a time works out the cancel
 * reason and fetches the notification. It gets a skip reason from CancelReasonDelegate and passes
 * it to the coordinator to read the notification from memory. With the delay flag off, the content
 * goes to onContent at once. With the flag on, showing is scheduled through SilenceTimeManager,
 * along with a cancel action for when it is not shown.
 */
package ru.melvilor.dmbonus.triggercommunication.presentation.delegate

import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationCoordinator
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationManager
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.EventRequest
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.utils.delegate.lazyValue

class TriggerNotificationDelegate(
    private val triggerCommunicationInteractor: TriggerNotificationCoordinator,
    private val triggerNotificationEventsInteractor: TriggerNotificationManager,
    private val cancelReasonDelegate: CancelReasonDelegate,
    private val eventDisplayManager: SilenceTimeManager,
    private val feature: FeatureFlagManager,
) {
    /**
     * Serializes showNotification calls. The lock is held until the result is produced, and this
     * includes the scheduling call.
     */
    private val mutex = Mutex()

    /** Фича флаг, позволяющий переключаться между старым функционалом задержки уведомления и новым. */
    private val isDelayEnabled by lazyValue {
        feature.isEnabled(FeatureFlag.DelayBetweenNotifications)
    }

    /**
     * @return id показываемого уведомления
     */
    suspend fun showNotification(
        displayMode: AccessResult,
        communicationShown: Boolean,
        allowed: Boolean,
        onContent: (NotificationContent) -> Unit,
    ): String? {
        mutex.withLock {
            val cancelReason = cancelReasonDelegate.getCancelReason(displayMode, communicationShown, allowed)

            // The lookup runs as async in the coordinator's scope but is awaited straight away, so
            // the caller still suspends inside the lock until it finishes.
            val notification = triggerCommunicationInteractor.coroutineScope.async {
                triggerCommunicationInteractor.getNotificationFromMemory(cancelReason)
            }.await()

            return notification?.let { notification ->
                if (isDelayEnabled) {
                    // The scheduler delivers the content later. If it decides not to show it, the
                    // notification is cancelled with its id, its token and NOT_ALLOWED_TO_SHOW.
                    eventDisplayManager.schedule(
                        EventRequest(
                            silenceTimeMillis = triggerCommunicationInteractor.dmPreferences.triggerLimitSettings.notificationsDelayMs.toLong(),
                            onShowAction = { onContent(notification) },
                            onNotShowAction = {
                                triggerNotificationEventsInteractor.cancelNotification(
                                    notification.id,
                                    notification.cancellationToken,
                                    TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW,
                                )
                            }
                        )
                    )
                } else {
                    onContent(notification)

                    // The content was handed over at once, so no id is returned. Null is also
                    // returned when no notification was found.
                    null
                }
            }
        }
    }
}
