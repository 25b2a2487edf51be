/*
 * Background work that turns a push payload into a stored notification record and then reports it
 * to analytics. doWork reads the JSON message from the input data. When a notification is to be
 * shown, it routes the message first. It passes the result to saveNotification, then to Galvenor
 * and the analytics reporters, and for canary pushes it may switch canary mode. The worker fails
 * only when the payload is missing or cannot be parsed. Every other path returns success.
 */
package ru.melvilor.dmbonus.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import cloud.galvenor.mobile_sdk.Galvenor
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import java.util.Date
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.base.LifecycleCallback
import ru.melvilor.dmbonus.analytics2api.reporters.push.PushReporter
import ru.melvilor.dmbonus.analytics2api.reporters.push.trackable.PushTrackable
import ru.melvilor.dmbonus.core.canary.domain.CanaryManager
import ru.melvilor.dmbonus.core.canary.domain.SetCanaryAction
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.notifications.NotificationActions
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.notifications.api.domain.usecase.NotificationResults
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.push.delegate.PushMessageRouter
import ru.melvilor.dmbonus.push.delegate.PushRouter
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Besides Context and WorkerParameters, the constructor takes extra dependencies, so WorkManager's
 * default reflective factory cannot build it and a custom WorkerFactory must supply them.
 */
class PushMessageWorker(
    context: Context,
    workerParams: WorkerParameters,
    val dmPreferences: AppPreferences,
    val analytics: Analytics,
    val analytics2: LifecycleCallback,
    val pushAnalytics: PushReporter,
    val saveNotificationUseCase: NotificationResults,
    val canaryDelegate: CanaryManager,
    val resManager: ResourceProvider,
    val notificationManager: NotificationActions,
    val pushMessageHandlerDelegate: PushRouter
    ) : CoroutineWorker(context, workerParams) {

    data class Request(val pushMessage: PushMessage, val isShowNotification: Boolean)

    override suspend fun doWork(): Result {
        /**
         * A missing payload key ends the work with failure, which WorkManager does not retry.
         */
        val pushMessageString = inputData.getString("key_push_message") ?: return Result.failure()
        /**
         * Lenient parsing accepts loosely formed JSON. Any thrown exception, or a null result from
         * Gson, is turned into failure.
         */
        val pushMessage = runCatching {
            GsonBuilder().setStrictness(Strictness.LENIENT).create().fromJson(pushMessageString, PushMessage::class.java)
        }.getOrNull() ?: return Result.failure()
        val isShowNotification = inputData.getBoolean("key_is_show_notification", false)
        /**
         * The router may return a replacement message. If it returns null, the original message is
         * kept. The message is not routed when no notification is shown.
         */
        val messageToSave = if(isShowNotification) ((pushMessageHandlerDelegate as PushMessageRouter).route(pushMessage) ?: pushMessage) else pushMessage

        /**
         * saveNotification catches its own save errors, so a failed save does not stop the
         * reporting below.
         */
        saveNotification(messageToSave)

        /**
         * Galvenor is told about receipt only for a key named "uniqueKey" with a non-empty value.
         */
        if (messageToSave.key.name == "uniqueKey" && messageToSave.key.value.isNotEmpty()) {
            Galvenor.onPushReceived(applicationContext, messageToSave.key.value)
        }

        analytics2.onStop()
        val sessionId = analytics.getSessionId()
        /**
         * With no session ID, the promocode is set to the current user's ID. If no user is stored,
         * it is set to an empty string.
         */
        if (sessionId.isNullOrBlank()) {
            val userId = dmPreferences.getUserSelf()?.id ?: ""
            analytics.setPromocode(userId)
        }

        /**
         * "web_auth" pushes are never reported as received. Kinds not listed get a null category.
         */
        if (isShowNotification && messageToSave.kind != "web_auth") {
            // pushId is always the key's value, whatever the key's name. For example, kind
            // "child_Birthday" is reported with type "bd_my_childrens".
            pushAnalytics.onPushReceived(
                PushTrackable(
                    pushName = messageToSave.title,
                    pushId = messageToSave.key.value,
                    pushType = when(messageToSave.kind) {
                        "registration_Birthday" -> "bd_celebration_page"
                        "child_Birthday" -> "bd_my_childrens"
                        "family_card_accepted_invite" -> "family_card_accepted_invite"
                        "family_card_incoming_invite" -> "family_card_incoming_invite"
                        "family_card_deleted" -> "family_card_deleted"
                        else -> null
                    }
                )
            )
        }

        when(messageToSave.notificationType) {
            NotificationType.CANARY -> {
                if (canaryDelegate.featureFlag.isEnabled(FeatureFlag.AllowSetCanary)) {
                    // The canary action is launched in the delegate's own scope and not awaited.
                    // doWork returns success without waiting for it, whatever its outcome.
                    canaryDelegate.scope.launch {
                        SetCanaryAction(
                            canaryDelegate, null, null
                        ).invoke()
                    }
                }
            }
            else -> { }
        }

        return Result.success()
    }

    suspend fun saveNotification(pushMessage: PushMessage) {
        // Webim messages are never stored.
        if(pushMessage.isWebim) return
        val channelId = resManager.getString(pushMessage.notificationType.notificationChannel.channelResId)
        // isEnable is true only when the message is a CFT push and its channel is enabled. For
        // example, a CFT push whose channel the user turned off is saved with false.
        val isEnable = pushMessage.isCFTPush() && (notificationManager as PushNotificationBuilder).isChannelEnabled(channelId)
        val sState = NotificationResults.LoadedModel(
            pushMessage.run {
                NotificationModel(
                    key.value,
                    hashCode(),
                    title,
                    body,
                    null,
                    Date(System.currentTimeMillis()),
                    kind,
                    deepLink,
                    copyText,
                    false,
                    isEnable
                )
            }
        )
        try {
            saveNotificationUseCase(sState)
        } catch (t: Throwable) {
            AppLogger.logException(t)
        }
    }
}
