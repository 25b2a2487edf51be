/*
 * Turns an incoming push from either Firebase or Huawei messaging into a PushMessage and acts on
 * it. handleRemoteMessage gets the data map from the platform-specific message. It first tries to
 * read that map as a Webim chat push. Otherwise it takes title and body from the platform
 * notification block, or from data fields through parseInitMessage. PushMessageFactory then adds a
 * key, deep link, kind and payload from the same map. The result is posted for display when its
 * type qualifies, is always handed to a WorkManager job, and for some types is announced by
 * broadcast.
 */
package ru.melvilor.dmbonus.push

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.Strictness
import com.huawei.hms.push.HmsMessageService

import java.util.concurrent.TimeUnit

import ru.melvilor.dmbonus.domain.chat.ChatDependencies
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.notifications.PushMessageTask
import ru.melvilor.dmbonus.notifications.PushNotificationBuilder
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimPushNotification

/**
 * Holds only read-only references to the collaborators that handleRemoteMessage and
 * formatOperatorText use, so each call works from its own arguments.
 */
class PushHandler(
        val context: Context,
        val dmPreferences: AppPreferences,
        val chatInteractor: ChatDependencies,
        val notificationManager: PushNotificationBuilder,
        val resManager: ResourceProvider
) {

    /**
     * Intermediate text of a push before it is merged with the data map. Missing fields are empty
     * strings, never null, and isWebim makes the factory use the chat deep link.
     */
    data class InitPushMessage(
            val title: String,
            val message: String,
            val imageUrl: String,
            val isWebim: Boolean
    )

    fun handleRemoteMessage(service: PushService, remoteMessage: Parcelable) {
        /**
         * The service type decides how remoteMessage is cast, so a message from the other platform
         * would fail the cast. Any other PushService yields an empty map, so every later field
         * falls back to empty and the key to a timestamp.
         */
        val data: Map<String?, String?> = when (service) {
            is FirebaseMessagingService -> (remoteMessage as RemoteMessage).data
            is HmsMessageService -> (remoteMessage as com.huawei.hms.push.RemoteMessage).dataOfMap
            else -> emptyMap()
        }

        var msgParse: InitPushMessage? = null
        try {
            // The map is passed in its Kotlin toString form. Any exception here, including one
            // from formatOperatorText, is swallowed and the push is then treated as an ordinary
            // one.
            val webimPush = Webim.parseFcmPushNotification(data.toString())

            if (webimPush != null) {
                var text = ""
                // Only "add" events get text. Other Webim events keep an empty body, which later
                // fails the isNotEmpty check, so no notification is shown for them.
                if (webimPush.event == "add")
                    text = formatOperatorText(webimPush) ?: ""

                msgParse = InitPushMessage("Поддержка", text, "", isWebim = true)
            }
        } catch (ex: Exception) {
            // Не webim-пуш, обрабатывается ниже как обычный
        }

        if (msgParse == null) {
            msgParse = when (service) {
                is FirebaseMessagingService -> (remoteMessage as RemoteMessage).notification?.let {
                    // For Firebase, a notification block is used even when its title and body are
                    // empty; the data fields are read only when the block is absent.
                    InitPushMessage(it.title ?: "", it.body ?: "", it.imageUrl?.toString() ?: "", false)
                } ?: parseInitMessage(data)
                is HmsMessageService -> (remoteMessage as com.huawei.hms.push.RemoteMessage).notification?.let {
                    val title = it.title ?: ""
                    val body = it.body ?: ""
                    // For Huawei, a block with both title and body empty also falls back to the
                    // data fields.
                    if (title.isEmpty() && body.isEmpty()) {
                        parseInitMessage(data)
                    } else {
                        InitPushMessage(title, body, it.imageUrl?.toString() ?: "", false)
                    }
                } ?: parseInitMessage(data)
                else -> InitPushMessage("", "", "", false)
            }
        }

        val pushMessage = PushMessageFactory.createPushMessage(msgParse, data)

        val type = pushMessage.notificationType
        /**
         * && binds tighter than ||, so ACTION_WEBIM counts only while chat is disabled. Example:
         * ACTION_WEBIM with chatEnabled true gives false even with a title and body; a PROMO push
         * with an empty body gives false as well.
         */
        val showNotification =
                (type == NotificationType.ACTION ||
                        type == NotificationType.ACTION_CFT ||
                        type == NotificationType.PROMO ||
                        type == NotificationType.ACTION_PROMO ||
                        type == NotificationType.ORDER ||
                        type == NotificationType.BONUS_TRANSACTION ||
                        type == NotificationType.BONUS_VERIFY_CODE ||
                        type == NotificationType.BONUS_BURN_AND_ACTIVATE ||
                        type == NotificationType.WEB_AUTH ||
                        type == NotificationType.NONE ||
                        type == NotificationType.FAMILY_CARD_INCOMING_INVITE ||
                        type == NotificationType.FAMILY_CARD_ACCEPTED_INVITE ||
                        type == NotificationType.FAMILY_CARD_DELETED ||
                        type == NotificationType.REGISTRATION_BIRTHDAY_NOTIFICATION ||
                        type == NotificationType.CHILD_BIRTHDAY_NOTIFICATION ||
                        type == NotificationType.PET_BIRTHDAY_NOTIFICATION ||
                        type == NotificationType.QUESTION ||
                        type == NotificationType.REVIEW ||
                        type == NotificationType.SELECT_FAVORITE_CATEGORY ||
                        type == NotificationType.BUY_FROM_FAVORITE_CATEGORY ||
                        type == NotificationType.CALL_ME ||
                        type == NotificationType.CALL_ME_SIGN_IN ||
                        type == NotificationType.USER_RATING ||
                        type == NotificationType.ACTION_WEBIM && !chatInteractor.chatEnabled)
                        && pushMessage.title.isNotEmpty()
                        && pushMessage.body.isNotEmpty()

        if (showNotification) {
            // Building and showing the notification is moved to the builder's main-thread handler.
            notificationManager.mainThreadHandler.post(PushMessageTask(notificationManager, pushMessage))
        }

        /**
         * The job is queued whether or not a notification is shown. It gets the message as lenient
         * Gson JSON plus the display flag, waits for a connected network and retries with a linear
         * backoff starting at 60 seconds.
         */
        val updateWorker = OneTimeWorkRequest.Builder(PushMessageWorker::class.java)
                .setInputData(workDataOf(
                        "key_push_message" to GsonBuilder().setStrictness(Strictness.LENIENT).create().toJson(pushMessage),
                        "key_is_show_notification" to showNotification
                ))
                .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 60, TimeUnit.SECONDS)
                .build()

        WorkManager.getInstance(context)
                .enqueue(updateWorker)

        when (type) {
            NotificationType.CALL_ME -> {
                // The body goes out as an app-wide broadcast through the context, unlike the
                // family-card case, which uses LocalBroadcastManager.
                val intent = Intent("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
                        .putExtra("PUSH_MESSAGE_KEY", pushMessage.body)

                context.sendBroadcast(intent)
            }
            NotificationType.FAMILY_CARD_INCOMING_INVITE,
            NotificationType.FAMILY_CARD_ACCEPTED_INVITE,
            NotificationType.FAMILY_CARD_DELETED -> {
                val intent = Intent("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED")
                // The id sent with the broadcast is the hashCode of this message object.
                intent.putExtra("notification_id", pushMessage.hashCode())
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                if (type == NotificationType.FAMILY_CARD_DELETED) {
                    // A deleted family card also drops the stored family loyalty QR entry.
                    dmPreferences.remove("FAMILY_LOYALTY_QR")
                }
            }
            else -> {
                //Nothing.
            }
        }
    }

    object PushMessageFactory {

        /**
         * The key is taken from uniqueKey, then from msg_id, and otherwise is generated from the
         * current milliseconds plus a random number from 0 to 100 inclusive, for example
         * "1712345678901_42". The two-argument Key records which field supplied it.
         */
        fun createPushMessage(
                initPushMessage: InitPushMessage,
                data: Map<String?, String?>
        ) : PushMessage {
            val gson = Gson()
            val uid : PushMessage.Key
            val clickUrl: String

            if (data["uniqueKey"] != null){
                uid = PushMessage.Key(data["uniqueKey"] ?: "", "uniqueKey")
            } else if (data["msg_id"] != null) {
                uid = PushMessage.Key(data["msg_id"] ?: "", "msg_id")
            }else {
                uid = PushMessage.Key("${System.currentTimeMillis()}_${(0..100).random()}")
            }

            var textToCopy: String? = null
            var payload: String
            var kind: String

            // For Webim pushes the deep link is fixed to the chat, kind is read from the JSON in
            // the "message" field, and textToCopy stays null.
            if (initPushMessage.isWebim) {
                clickUrl = "melvilor://chat"
                kind = data["message"]
                        ?.let { extractJsonField(it, gson, "kind") } ?: ""
                payload = data["payload"] ?: ""
            } else {
                clickUrl = data["clickUrl"] ?: ""
                kind = data["kind"] ?: ""
                payload = data["payload"] ?: ""

                // A top-level kind wins, and the payload is parsed only when that kind is missing.
                // Example: kind "" with payload {"kind":"promo","text_to_copy":"X"} gives kind
                // "promo" and copyText "X". With a top-level kind, text_to_copy is never read.
                if (kind.isEmpty() && payload.isNotEmpty()) {
                    kind = extractJsonField(payload, gson, "kind") ?: ""
                    textToCopy = extractJsonField(payload, gson, "text_to_copy")
                }
            }
            return PushMessage(
                    key = uid,
                    title = initPushMessage.title,
                    body = initPushMessage.message,
                    kind = kind,
                    deepLink = clickUrl,
                    imageUrl = initPushMessage.imageUrl,
                    payload = payload,
                    copyText = textToCopy,
                    isWebim = initPushMessage.isWebim
            )
        }

        /**
         * Returns null on any failure, such as invalid or null JSON, a missing key (get returns
         * null and .asString then throws) or a value that cannot be read as a string. Callers turn
         * that null into "" for kind.
         */
        fun extractJsonField(data: String?, gson: Gson, key: String): String? {
            return try {
                gson.fromJson(data, JsonObject::class.java).get(key).asString ?: ""
            } catch (ex: Throwable) {
                null
            }
        }
    }

    /**
     * Парсим поля push сообщения
     */
    fun parseInitMessage(data: Map<String?, String?>): InitPushMessage {
        // Reads title, message and imageUrl straight from the data map, using "" for absent
        // values, and never marks the message as Webim.
        return InitPushMessage(
                title = data["title"] ?: "",
                message = data["message"] ?: "",
                imageUrl = data["imageUrl"] ?: "",
                isWebim = false
        )
    }

    fun formatOperatorText(notification: WebimPushNotification): String? {
        // Only operator-accepted, operator-file and operator-message events get text. Any other
        // type returns null from the whole function.
        val resId: Int = when (notification.type) {
            WebimPushNotification.NotificationType.OPERATOR_ACCEPTED -> R.string.push_operator_accepted
            WebimPushNotification.NotificationType.OPERATOR_FILE -> R.string.push_operator_file
            WebimPushNotification.NotificationType.OPERATOR_MESSAGE -> R.string.push_operator_message
            else -> return null
        }

        val params = notification.params.orEmpty()

        // The params fill the resource string's placeholders in order, and a null params list
        // counts as empty. If the string needs more arguments than given, format throws, and the
        // try block in handleRemoteMessage catches it.
        return resManager.getString(resId).format(*params.toTypedArray())
    }

}
