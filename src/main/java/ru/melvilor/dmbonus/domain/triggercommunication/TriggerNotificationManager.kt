/*
 * Reports trigger-notification events (cancel, close, view, transition, form submit) either right
 * away from background coroutines or later from stored unsent events. The public send methods
 * launch into the shared scope and go through executeOrQueue. On a retryable failure it saves the
 * event with its extra data as JSON and schedules one unique WorkManager job. The suspend send*
 * methods drain the stored events, turn them into request objects and mark them sent. A retryable
 * error instead escapes to the caller and leaves the events stored for another attempt.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import com.google.gson.Gson
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.model.triggercommunication.CancelNotificationData
import ru.melvilor.dmbonus.model.triggercommunication.FormSubmitData
import ru.melvilor.dmbonus.model.triggercommunication.NotSentTriggerNotificationEventModel
import ru.melvilor.dmbonus.model.triggercommunication.NotificationEventType
import ru.melvilor.dmbonus.model.triggercommunication.api.request.CancelNotificationRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.FormSubmitRequest
import ru.melvilor.dmbonus.model.triggercommunication.api.request.NotificationEventRequest
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.time.DateUtils2
import androidx.work.WorkManager

class TriggerNotificationManager(
    val dmPreferences: AppPreferences,
    val dmWorkManager: WorkManager,
    val triggerNotificationsRepository: TriggerNotificationRepository,
    val ioDispatcher: CoroutineDispatcher,
    val exceptionsProcessor: CrashReporter
) {

    /**
     * SupervisorJob stops one failed launch from cancelling the other coroutines in the scope; all
     * of them run on ioDispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    suspend fun sendCancelEvents() {
        // Page counter: the offset is index * 50, so successive pages ask for rows 0-49, 50-99 and
        // so on.
        var index = 0
        while (true) {
            val events = triggerNotificationsRepository.getEventsInRange(
                EVENTS_PAGE_SIZE,
                index * EVENTS_PAGE_SIZE,
                listOf(NotificationEventType.CANCEL)
            )
            // An empty page is the only normal exit; the other way out is a rethrown retryable
            // error.
            if (events.isEmpty()) {
                break
            } else {
                try {
                    val cancels = events.map {
                        // additionalData holds the JSON that executeOrQueue wrote from a
                        // CancelNotificationData.
                        val data = Gson().fromJson(
                            it.additionalData,
                            CancelNotificationData::class.java
                        )
                        CancelNotificationRequest(
                            it.notificationId,
                            data.cancellationToken,
                            data.reason,
                            it.isoDateTime
                        )
                    }
                    // All cancels of one page go to the repository in a single call.
                    triggerNotificationsRepository.saveEvents(cancels)
                } catch (e: Throwable) {
                    exceptionsProcessor.report(e, null)
                    // A retryable error escapes before markEventsSent, so the page stays stored. A
                    // non-retryable one falls through, and the page is marked sent and not
                    // retried.
                    if (isRetryable(e)) {
                        throw e
                    }
                }
                triggerNotificationsRepository.markEventsSent(events)
            }
            index++
        }
    }

    suspend fun sendCloseTransitionedViewEvents() {
        var index = 0
        while (true) {
            val events = triggerNotificationsRepository.getEventsInRange(
                EVENTS_PAGE_SIZE,
                index * EVENTS_PAGE_SIZE,
                listOf(
                    NotificationEventType.CLOSE,
                    NotificationEventType.TRANSITIONED,
                    NotificationEventType.VIEW
                )
            )
            if (events.isEmpty()) {
                break
            } else {
                try {
                    // Each stored type fills exactly one timestamp field of the request.
                    // mapNotNull drops any other type, although the query asks only for these
                    // three.
                    events.mapNotNull {
                        when (it.notificationEventType) {
                            NotificationEventType.CLOSE -> {
                                NotificationEventRequest(
                                    it.notificationId,
                                    closedAt = it.isoDateTime
                                )
                            }
                            NotificationEventType.TRANSITIONED -> {
                                NotificationEventRequest(
                                    it.notificationId,
                                    transitionedAt = it.isoDateTime
                                )
                            }
                            NotificationEventType.VIEW -> {
                                NotificationEventRequest(
                                    it.notificationId,
                                    viewedAt = it.isoDateTime
                                )
                            }
                            else -> {
                                null
                            }
                        }
                    }.let { triggerNotificationsRepository.updateNotifications(it) }
                } catch (e: Throwable) {
                    exceptionsProcessor.report(e, null)
                    if (isRetryable(e)) {
                        throw e
                    }
                }
                // This is reached after success and after a non-retryable error, so in both cases
                // the page is not sent again.
                triggerNotificationsRepository.markEventsSent(events)
            }
            index++
        }
    }

    suspend fun sendFormSubmits() {
        // Unlike the paged senders, this loads every pending event at once and keeps only
        // FORM_SUBMIT in memory.
        triggerNotificationsRepository.getPendingEvents()
            .filter {
                it.notificationEventType == NotificationEventType.FORM_SUBMIT
            }.let { pendingEvents ->
                pendingEvents.forEach { event ->
                    val data = Gson().fromJson(
                        event.additionalData,
                        FormSubmitData::class.java
                    )
                    val formSubmitData = FormSubmitRequest(
                        event.notificationId,
                        data.text,
                        data.rating,
                        data.userId,
                        data.phone
                    )
                    // Forms are sent and marked one at a time. A retryable failure on one leaves
                    // the earlier ones already marked and skips the rest until the next run.
                    try {
                        triggerNotificationsRepository.submitForm(formSubmitData)
                    } catch (e: Throwable) {
                        exceptionsProcessor.report(e, null)
                        if (isRetryable(e)) {
                            throw e
                        }
                    }

                    triggerNotificationsRepository.markEventsSent(listOf(event))
                }
            }
    }

    // Forbidden responses and HTTP client errors (below 500) are not worth retrying.
    private fun isRetryable(e: Throwable): Boolean {
        // Example: an HttpException with code 503 is retryable, one with 404 is not, and any other
        // exception type counts as retryable.
        return e !is ForbiddenException && (e !is HttpException || e.code() >= 500)
    }

    fun cancelNotification(
        notificationId: String,
        cancellationToken: String,
        reason: TriggerNotificationSkipReason
    ) {
        // The work runs inside scope, so the caller returns without waiting for the network.
        scope.launch {
            CancelNotificationData(cancellationToken, reason.value)
                .let {
                    // The timestamp is used only if the event gets queued; the direct request in
                    // the block is built without it.
                    DateUtils2.formatIsoUtc(Date()).let { isoDateTime ->
                        executeOrQueue(
                            notificationId,
                            NotificationEventType.CANCEL,
                            isoDateTime,
                            it
                        ) {
                            triggerNotificationsRepository.saveEvents(
                                listOf(
                                    CancelNotificationRequest(
                                        notificationId,
                                        cancellationToken,
                                        reason.value
                                    )
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Runs [block]; when it fails with a retryable error, the event is stored
     * and a worker is scheduled to send it later.
     */
    suspend fun executeOrQueue(
        notificationId: String,
        notificationEventType: NotificationEventType,
        isoDateTime: String,
        additionalData: Any?,
        block: suspend () -> Unit
    ) {
        // On success the method returns without touching storage or WorkManager.
        try {
            block()
            return
        } catch (e: Throwable) {
            exceptionsProcessor.report(e, null)
            if (isRetryable(e)) {
                try {
                    // additionalData is stored as Gson JSON, and null becomes an empty string;
                    // sendCancelEvents later parses this JSON back.
                    triggerNotificationsRepository.saveNotSentEvent(
                        NotSentTriggerNotificationEventModel(
                            notificationId,
                            isoDateTime,
                            notificationEventType,
                            additionalData?.let { Gson().toJson(additionalData) } ?: ""
                        )
                    )
                } catch (e: Exception) {
                    exceptionsProcessor.report(e, null)
                    // If saving fails, nothing was stored, so no worker is scheduled.
                    return
                }
            } else {
                return
            }
        }

        // Reached only after a retryable failure whose event was saved.
        try {
            // Using the class name as the unique work name keeps at most one such job. REPLACE
            // cancels any pending one in favour of this new request.
            val uniqueWorkName = SendTriggerNotificationEventsWorker::class.java.name
            // The job waits for a network connection. If it asks for a retry, WorkManager backs
            // off exponentially from 10 seconds, roughly 10, 20, 40 s and so on.
            val workRequest = OneTimeWorkRequestBuilder<SendTriggerNotificationEventsWorker>()
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.CONNECTED
                    )
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10,
                    TimeUnit.SECONDS
                )
                .build()
            dmWorkManager
                .enqueueUniqueWork(
                    uniqueWorkName,
                    ExistingWorkPolicy.REPLACE,
                    listOf(workRequest)
                )
        } catch (e: Exception) {
            exceptionsProcessor.report(e, null)
        }
    }

    fun sendClosed(notificationId: String) {
        // The lambda object is passed directly as the body of the coroutine.
        scope.launch(block = CloseNotificationEventLambda(this, notificationId))
    }

    fun sendViewed(notificationId: String) {
        // A new lambda object is built and invoked inside the launched coroutine.
        scope.launch { SendViewEventLambda(this@TriggerNotificationManager, notificationId)() }
    }

    /**
     * A tap on the dimmed surface around the sheet counts as a click on the notification (VIEW,
     * whose timestamp the requests name isoClicked).
     */
    fun sendSurfaceApproved(notificationId: String) {
        sendViewed(notificationId)
    }

    fun sendTransitioned(notificationId: String) {
        scope.launch {
            // The same ISO UTC timestamp goes to both the direct call and any queued copy of the
            // event.
            val date = Date()
            val isoDateTime = DateUtils2.formatIsoUtc(date)
            executeOrQueue(
                notificationId,
                NotificationEventType.TRANSITIONED,
                isoDateTime,
                null
            ) {
                triggerNotificationsRepository.deleteNotificationEvents(notificationId, isoDateTime)
            }
        }
    }

    companion object {
        /**
         * Serves both as the page limit and as the offset step in the paged senders.
         */
        private const val EVENTS_PAGE_SIZE = 50
    }

}
