/*
 * Decides whether a trigger notification that arrives over the socket may be shown. It loads that
 * notification's content and records each show against the limit counters. handleSocketResponse
 * checks the counters in limitsRepository against the limits in preferences; if a limit is hit, it
 * clears the cached notification. loadNotificationContent then requests the content with the
 * user's personal-price parameters. markPromotionShown updates the counters that later checks
 * read. Failures are sent to exceptionsProcessor and are not rethrown.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.map
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.model.triggercommunication.NotificationContent
import ru.melvilor.dmbonus.model.triggercommunication.socket.SocketNotificationResponse
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.SuccessOnlyFlow
import ru.melvilor.dmbonus.utils.domain.withGeneralExceptionHandler

class TriggerNotificationCoordinator(
    internal val socketRepository: TriggerAnalyticsRepository,
    internal val notificationsRepository: TriggerNotificationRepository,
    internal val notificationEventsInteractor: TriggerNotificationManager,
    internal val limitsRepository: TriggerLimitsStorage,
    val ioDispatcher: CoroutineDispatcher,
    val dmPreferences: AppPreferences,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    val generalExceptionHandlerDelegate: ErrorReporter,
    private val exceptionsProcessor: CrashReporter
) {

    /**
     * SupervisorJob lets one failing child coroutine end without cancelling the other children;
     * they run on ioDispatcher.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(
        context = SupervisorJob() + ioDispatcher
    )

    /**
     * Each emission becomes Success(Unit), so subscribers learn only that something arrived, never
     * the payload.
     */
    val notificationsFlow = SuccessOnlyFlow(
        notificationsRepository.getNotificationsFlow()
            .map { Result2.Success(Unit) }
            .withGeneralExceptionHandler(ioDispatcher, generalExceptionHandlerDelegate)
    )

    val promotionsFlow = SuccessOnlyFlow(
        notificationsRepository.getEventsFlow()
            .map { Result2.Success(Unit) }
            .withGeneralExceptionHandler(ioDispatcher, generalExceptionHandlerDelegate)
    )

    suspend fun handleSocketResponse(response: SocketNotificationResponse, ignoreDelay: Boolean): Boolean {
        val result = runCatching { checkLimits(response, ignoreDelay) }
        // The cache is reset only when the check completed and refused. A thrown check leaves the
        // cache untouched, is reported, and makes the call return false.
        if (result.isSuccess) {
            if (result.getOrDefault(false).not()) {
                notificationsRepository.clearNotificationCache()
                notificationsRepository.resetNotifications()
            }
        }
        result.exceptionOrNull()?.let { exceptionsProcessor.report(it, null) }
        return result.getOrDefault(false)
    }

    suspend fun loadNotificationContent(response: SocketNotificationResponse) {
        val result = runCatching {
            // run exposes userSegment and isShowPersonalPrice of the loaded parameters to the send
            // call.
            getPersonalPriceParamsInteractor.loadPersonalPriceParams().run {
                notificationsRepository.sendEventWithToken(
                    response.notificationId,
                    response.cancellationToken,
                    userSegment,
                    isShowPersonalPrice
                )
            }
        }
        result.exceptionOrNull()?.let {
            // The cache is cleared for every failure. Only failures other than ForbiddenException
            // are reported and also cancel the notification with LOAD_CONTENT_ERROR.
            notificationsRepository.clearNotificationCache()
            notificationsRepository.resetNotifications()
            if (it !is ForbiddenException) {
                exceptionsProcessor.report(it, null)
                notificationEventsInteractor.cancelNotification(
                    response.notificationId,
                    response.cancellationToken,
                    TriggerNotificationSkipReason.LOAD_CONTENT_ERROR
                )
            }
        }
    }

    /** The loaded content, or null when none is loaded or cancelReason cancels it. */
    suspend fun getNotificationFromMemory(cancelReason: TriggerNotificationSkipReason?) =
        NotificationContentLambda(this, cancelReason)()

    /** Cancels the pending socket notification with cancelReason, or else loads its content once the limits allow it. */
    suspend fun handleCancelReason(cancelReason: TriggerNotificationSkipReason?, withUserFeedback: Boolean) =
        SocketNotificationHandler(this, cancelReason, withUserFeedback)()

    suspend fun markPromotionShown(notification: NotificationContent) {
        // A failure in clearPromotion is reported but does not stop the counter updates below.
        runCatching { limitsRepository.clearPromotion(notification.promotionId) }
            .onFailure { exceptionsProcessor.report(it, null) }
        limitsRepository.setLastNotificationTime(System.currentTimeMillis())
        limitsRepository.incrementSessionNotificationCount()
        limitsRepository.incrementPromotionCount(notification.promotionId)
    }

    private suspend fun checkLimits(response: SocketNotificationResponse, ignoreDelay: Boolean): Boolean {
        // Counters are loaded first so each check reads stored values.
        limitsRepository.loadLimits()

        val cancelReasonHandler = CancelReasonHandler(this, response)
        val limits = dmPreferences.triggerLimitSettings

        // The checks run in order, and the first limit reached decides the skip reason. For
        // example, with maxNotificationsPerSession 3 and 3 already shown, the result is
        // MAX_PER_SESSION_LIMIT.
        if (limitsRepository.getSessionNotificationCount() >= limits.maxNotificationsPerSession) {
            cancelReasonHandler.invoke(TriggerNotificationSkipReason.MAX_PER_SESSION_LIMIT)
            return false
        }

        // For example, a last show at 10000 ms, now at 12000 ms and a delay of 5000 ms give 2000 <
        // 5000, so the result is DELAY_LIMIT. With ignoreDelay set, this check is skipped.
        if (!ignoreDelay &&
            System.currentTimeMillis() - limitsRepository.getLastNotificationTime() < limits.notificationsDelayMs
        ) {
            cancelReasonHandler.invoke(TriggerNotificationSkipReason.DELAY_LIMIT)
            return false
        }

        // A null promotionId is counted under the empty-string key in both per-promotion checks.
        if ((limitsRepository.getPromotionCountPerSession(response.promotionId.orEmpty()))
            >= limits.maxPromotionsPerSession
        ) {
            cancelReasonHandler.invoke(TriggerNotificationSkipReason.MAX_PROMOTION_PER_SESSION_LIMIT)
            return false
        }

        if (limitsRepository.getPromotionCountPerDay(response.promotionId.orEmpty()) >= limits.maxPromotionsPerDay) {
            cancelReasonHandler.invoke(TriggerNotificationSkipReason.MAX_PROMOTION_PER_CALENDAR_DAY_LIMIT)
            return false
        }

        return true
    }

    fun clearOutdatedNotification(): Boolean {
        // A notification counts as outdated only when notifications are enabled, none are pending,
        // and the socket is connected; otherwise the cache is kept and the result is false.
        val isOutdated = notificationsRepository.isEnabled() &&
            !notificationsRepository.hasPendingNotifications() &&
            notificationsRepository.isSocketConnected()
        if (isOutdated) {
            notificationsRepository.clearNotificationCache()
        }
        return isOutdated
    }
}
