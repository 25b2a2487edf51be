/*
 * Builds and posts system notifications for push messages, choosing the channel, the image style,
 * the body text and per-type action buttons. showNotification stores a notification id in an
 * extras bundle. It reuses that id as the request code of the content PendingIntent and as the id
 * passed to notify, so a later message with the same id replaces the earlier notification.
 * WEB_AUTH messages read id, browser and auth_date from their JSON payload and get two buttons
 * that broadcast to WebAuthReceiver, while family invites get two buttons that reopen the app
 * through addAction. isChannelEnabled is a separate check that combines a channel's importance
 * with the global notification setting.
 */
package ru.melvilor.dmbonus.notifications

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import org.json.JSONObject
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.LocaleUtils
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Intent action of the web-auth cancel button; WebAuthReceiver has no branch naming it, so it
 * takes the receiver's decline path.
 */
const val WEB_AUTH_CANCEL_ID = "ru.melvilor.dmbonus.zoo.ACTION_WEB_AUTH_CANCEL"

class PushNotificationBuilder(
    val app: Application,
    val navApplication: ActivityNavigator,
    internal val resManager: ResourceProvider,
    val notificationsManager: NotificationsChecker,
    private val buildConfigProvider: BuildConfigProvider
) : NotificationActions {

    val mainThreadHandler = Handler(app.mainLooper)

    companion object {

        // Reads the browser key from the JSON payload; a malformed payload, a missing key or any
        // other exception gives null instead of propagating. Shared by showNotification and
        // WebAuthDialogBroadcaster.
        internal fun getBrowser(pushMessage: PushMessage): String? {
            return try {
                with(pushMessage) {
                    JSONObject(payload).getString("browser")
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Adds a button whose PendingIntent opens the app's activity intent carrying bundle and a copy
     * of message with the action appended to its deep link, e.g. deepLink "x" and action "A" give
     * "x?action=A".
     */
    fun addAction(
        builder: NotificationCompat.Builder,
        action: String,
        requestCode: Int,
        title: String,
        bundle: Bundle,
        message: PushMessage
    ) {
        val intent = navApplication.buildIntent(app)
        intent.action = action
        intent.putExtras(bundle)
        // The original message is left unchanged; only the copy placed under PUSH_DATA_KEY carries
        // the action in its deep link.
        intent.putExtra("PUSH_DATA_KEY", message.copy(deepLink = "${message.deepLink}?action=$action"))
        // Callers may pass the same requestCode for several buttons; because the intents differ by
        // action they stay separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes the extras
        // of an identical one.
        val actionIntent = PendingIntent.getActivity(
            app,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.addAction(
            0, title, actionIntent
        )
    }

    /**
     * Returns true only if notifications are enabled globally and, when a non-empty channelId is
     * given, that channel's importance is not 0; a null or empty channelId checks only the global
     * setting.
     */
    fun isChannelEnabled(channelId: String?): Boolean {
        return try {
            //Проверяем включен канал или все нотификации вцелом
            if (channelId?.isNotEmpty() == true) {
                val nm = app.getSystemService(Context.NOTIFICATION_SERVICE)
                if (nm != null) {
                    // Any exception raised by this lookup reaches the catch below, which reports
                    // the channel as disabled.
                    val notificationChannel = (nm as NotificationManager).getNotificationChannel(channelId)
                    (notificationChannel.importance != 0) && notificationsManager.areNotificationsEnabled()
                } else {
                    false
                }
            } else {
                notificationsManager.areNotificationsEnabled()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A non-null largeIcon is shown as the collapsed icon and as the expanded big picture; null
     * posts a plain notification.
     */
    fun showNotification(pushMessage: PushMessage, largeIcon: Bitmap?) {
        val context = app

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val bundle = Bundle()
        // notification_id is chosen here: for WEB_AUTH it is the hash of the payload id, e.g. id
        // "abc" gives 96354, and other types use the hash of the whole message. A WEB_AUTH payload
        // that is empty or lacks id leaves the key unset, so the lookup below yields 0.
        if (pushMessage.notificationType === NotificationType.WEB_AUTH) {
            val payload = pushMessage.payload
            if (!payload.isNullOrEmpty()) {
                // The payload is parsed separately for each key, so a missing id does not stop the
                // browser from being read.
                val reqId = try {
                    JSONObject(payload).getString("id")
                } catch (e: Exception) {
                    null
                }
                val browser = try {
                    JSONObject(payload).getString("browser")
                } catch (e: Exception) {
                    null
                }
                if (reqId != null) {
                    bundle.putInt("notification_id", reqId.hashCode())
                }
                if (browser != null) {
                    bundle.putString("AUTH_BROWSER", browser)
                }
            }
        } else {
            bundle.putInt("notification_id", pushMessage.hashCode())
        }

        val notificationId = bundle.getInt("notification_id")

        val intent = navApplication.buildIntent(context).apply {
            putExtra("PUSH_DATA_KEY", pushMessage)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // The id doubles as request code, so each notification keeps its own content
        // PendingIntent; CLEAR_TOP with SINGLE_TOP lets an existing activity instance receive the
        // push instead of a new one being stacked.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The channel comes from the message type's channel resource, except in builds where
        // isEsheBuild holds, where every push goes to the ACTION_PROMO channel.
        val channelId = resManager.getString(
            (if (BuildConfigChecks.isEsheBuild(buildConfigProvider)) NotificationType.ACTION_PROMO else pushMessage.notificationType).notificationChannel.channelResId
        )
        val builder = NotificationCompat.Builder(app, channelId)

        largeIcon?.let { largeIconBitmap ->
            builder.setLargeIcon(largeIconBitmap)
            with(NotificationCompat.BigPictureStyle()) {
                bigPicture(largeIconBitmap)
                // Clears the large icon in the expanded view, so only the big picture shows there.
                bigLargeIcon(null as Bitmap?)
                builder.setStyle(this)
            }
        }
        // The body defaults to the message body; for WEB_AUTH it is replaced only when auth_date
        // is present and DateUtils2 parses it, otherwise the original body stays.
        var pushMessageBody = pushMessage.body
        if (pushMessage.notificationType === NotificationType.WEB_AUTH) {
            val payload = pushMessage.payload
            val authDate = if (!payload.isNullOrEmpty()) {
                try {
                    JSONObject(payload).getString("auth_date")
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            if (authDate != null) {
                val timestamp = DateUtils2.parseUtcDateTime(authDate)
                if (timestamp != null) {
                    val formatter = DateFormat.getDateInstance(
                        DateFormat.FULL,
                        LocaleUtils.getRussianLocale()
                    ) as SimpleDateFormat
                    val symbols = DateFormatSymbols.getInstance(LocaleUtils.getRussianLocale())
                    // Month names in the formatter come from the months string array instead of
                    // the locale's defaults.
                    symbols.months = resManager.getStringArray(R.array.months)
                    formatter.dateFormatSymbols = symbols

                    val browser = getBrowser(pushMessage)

                    // The quoted в is literal text, so a time of 5 March 14:30 renders as 5, the
                    // March entry of the array, в, then 14:30.
                    formatter.applyPattern("d MMMM 'в' HH:mm")
                    // A null or empty browser selects the subtitle without the browser argument.
                    pushMessageBody = if (browser.isNullOrEmpty()) {
                        resManager.getString(R.string.web_auth_dialog_subtitle, formatter.format(timestamp))
                    } else {
                        resManager.getString(
                            R.string.web_auth_dialog_subtitle_with_browser,
                            formatter.format(timestamp),
                            browser
                        )
                    }
                }
            }
        }
        with(builder) {
            setContentText(pushMessageBody)
            setContentTitle(pushMessage.title)
            setSmallIcon(ru.melvilor.dmbonus.ui.R.drawable.ic_push)
            setExtras(bundle)
            // Action buttons depend on the type; every other type gets none.
            when (pushMessage.notificationType) {
                NotificationType.WEB_AUTH -> {
                    val payload = pushMessage.payload
                    // Buttons appear only when the payload yields an id; this parse reads id
                    // alone, not browser.
                    val parsedPayload = if (!payload.isNullOrEmpty()) {
                        try {
                            val json = JSONObject(payload)
                            val reqId = json.getString("id")

                            reqId
                        } catch (e: java.lang.Exception) {
                            null
                        }
                    } else {
                        null
                    }
                    if (parsedPayload != null) {
                        // Read back from the builder's extras, this equals notificationId, so the
                        // receiver can cancel exactly this notification.
                        val notificationIdString = builder.extras.getInt("notification_id")
                        val webAuthBundle = bundleOf(
                            Pair("NOTIFICATION_ID", notificationIdString),
                            Pair("REQUEST_ID", parsedPayload)
                        )
                        val buttonText = resManager.getString(R.string.notification_family_info_new_invitation_cancel_button)
                        // The cancel button broadcasts WEB_AUTH_CANCEL_ID to WebAuthReceiver,
                        // which declines the request.
                        val actionIntent = Intent(app, WebAuthReceiver::class.java).apply {
                            action = WEB_AUTH_CANCEL_ID
                            putExtras(webAuthBundle)
                        }

                        // Both web-auth buttons share this request code and extras but differ by
                        // action, so neither PendingIntent replaces the other.
                        val actionPendingIntent = PendingIntent.getBroadcast(
                            app,
                            notificationIdString,
                            actionIntent,
                            PendingIntent.FLAG_IMMUTABLE or
                                PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        val action = NotificationCompat.Action(0, buttonText, actionPendingIntent)
                        builder.addAction(action)

                        val confirmButtonText = resManager.getString(R.string.notification_family_info_new_invitation_accept_button)
                        val confirmActionIntent = Intent(app, WebAuthReceiver::class.java).apply {
                            // WebAuthReceiver maps this action name to confirming the request.
                            this.action = "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL"
                            putExtras(webAuthBundle)
                        }
                        val confirmActionPendingIntent = PendingIntent.getBroadcast(
                            app,
                            notificationIdString,
                            confirmActionIntent,
                            PendingIntent.FLAG_IMMUTABLE or
                                PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        val confirmAction = NotificationCompat.Action(0, confirmButtonText, confirmActionPendingIntent)
                        builder.addAction(confirmAction)
                    }
                }
                NotificationType.FAMILY_CARD_INCOMING_INVITE -> {
                    // Both family buttons carry this FAMILY_INVITE_NOTIFICATION_ID bundle and the
                    // same request code; their distinct actions keep the PendingIntents apart.
                    val notificationIdString = builder.extras.getInt("notification_id")
                    val rejectBundle = bundleOf(Pair("FAMILY_INVITE_NOTIFICATION_ID", notificationIdString))
                    addAction(
                        builder,
                        "ru.melvilor.dmbonus.zoo.ACTION_REJECT_FAMILY_INVITE",
                        notificationIdString,
                        resManager.getString(R.string.notification_family_reject_invite_in_notification_button),
                        rejectBundle,
                        pushMessage
                    )
                    addAction(
                        builder,
                        "ru.melvilor.dmbonus.zoo.ACTION_ACCEPT_FAMILY_INVITE",
                        notificationIdString,
                        resManager.getString(R.string.notification_family_accept_invite_in_notification_button),
                        rejectBundle,
                        pushMessage
                    )
                }
                else -> {}
            }
            // Tapping opens the app through contentIntent and dismisses the notification.
            setAutoCancel(true)
            setContentIntent(contentIntent)

            val notification = builder.build()
            // Posting under the id stored in the extras means a repeat of the same id replaces the
            // shown notification instead of adding one.
            notificationManager.notify(notification.extras.getInt("notification_id"), notification)
        }
    }
}
