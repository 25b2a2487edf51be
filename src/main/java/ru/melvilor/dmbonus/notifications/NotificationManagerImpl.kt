/*
 * Turns incoming push messages into system notifications and, for most of them, stored
 * notification records. showNotification moves onto the main thread, tries to load the message
 * image and then builds the notification with or without it. The channel comes from the message
 * type, and web-auth bodies are rewritten with a formatted date and optional browser. Family
 * invites and web-auth requests also get action buttons. After posting, the code reports analytics
 * and, unless skipped or web-auth, saves a Notification through the repository in the background.
 * Web-auth buttons broadcast to the nested WebAuthReceiver, which cancels the notification by the
 * id in its extras and then confirms or declines the request.
 */
package ru.melvilor.dmbonus.notifications

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.google.android.gms.internal.ads.dn
import com.vk.auth.entername.a0
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.push.PushReporter as PushAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.push.trackable.PushTrackable
import ru.melvilor.dmbonus.deeplink.DeepLinkPatterns
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.model.notifiactions.Notification
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notifications.repository.NotificationsRepository
import ru.melvilor.dmbonus.notifications.repository.SaveNotificationAction
import ru.melvilor.dmbonus.uikit.loadAsBitmap
import ru.melvilor.dmbonus.utils.DisposableHolder
import ru.melvilor.dmbonus.utils.LocaleProvider
import ru.melvilor.dmbonus.utils.SafeSubscriber
import ru.melvilor.dmbonus.utils.notifications.NotificationsManager
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateDayResolver
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements NotificationManager2 on top of the platform notification service; app is public so
 * ShowWebAuthDialog can reach the context for its local broadcast.
 */
class NotificationManagerImpl(
    val app: Application,
    private val navigator: Navigator,
    notificationsRepository: NotificationsRepository,
    private val analytics: Analytics,
    private val pushAnalytics: PushAnalyticsReporter,
    private val resManager: ResourceManager,
    private val notificationsManager: NotificationsManager
) : NotificationManager2 {

    private val notificationsRepository = notificationsRepository

    /**
     * Bound to the main looper, so anything posted here runs on the main thread whatever thread
     * showNotification was called from.
     */
    private val handler = Handler(app.mainLooper)

    /**
     * Any exception yields false. This includes a channel id that was never registered:
     * getNotificationChannel then returns null and reading importance throws.
     */
    override fun isChannelEnabled(channel: String?): Boolean =
        try {
            // Notification channels exist only from API 26, so older versions can only report the
            // app-wide switch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channel.isNullOrEmpty()) {
                    // A null or empty channel name falls back to the app-wide setting instead of a
                    // channel lookup.
                    areNotificationsEnabled()
                } else {
                    (app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
                        ?.let { it.getNotificationChannel(channel).importance != NotificationManager.IMPORTANCE_NONE && areNotificationsEnabled() }
                        ?: false
                }
            } else {
                areNotificationsEnabled()
            }
        } catch (e: Exception) {
            false
        }

    override fun areNotificationsEnabled(): Boolean =
        notificationsManager.areNotificationsEnabled()

    override fun cancelNotification(notificationId: Int) {
        NotificationManagerCompat.from(app).cancel(notificationId)
    }

    /**
     * Returns at once; image loading, building and posting all happen later on the main thread, so
     * callers get no result or error from here.
     */
    override fun showNotification(pushMessage: PushMessage, skipSave: Boolean) {
        handler.post {
            CoroutineScope(Dispatchers.Main).launch {
                loadImageAndShow(pushMessage, skipSave)
            }
        }
    }

    /**
     * Adds a button that opens the deep-link activity with the given action and extras. Several
     * buttons may share one pendingRequestId because intents whose actions differ still give
     * distinct PendingIntents.
     */
    private fun addActionButton(
        builder: NotificationCompat.Builder,
        actionName: String,
        pendingRequestId: Int,
        actionText: String?,
        notificationIdBundle: Bundle,
        pushMessage: PushMessage
    ) {
        val intent = navigator.getDeepLinkIntent(app)
        intent.action = actionName
        intent.putExtras(notificationIdBundle)
        // The carried message's deep link gets the action appended, e.g.
        // "<deepLink>?action=ru.melvilor.dmbonus.zoo.ACTION_REJECT_FAMILY_INVITE".
        intent.putExtra(
            "deep_link", pushMessage.copy(
                deepLink = pushMessage.deepLink + "?action=${actionName}"
            )
        )
        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras,
        // so the newest message wins; FLAG_IMMUTABLE is only available from API 23.
        val pendingIntent = PendingIntent.getActivity(
            app,
            pendingRequestId,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        builder.addAction(
            NotificationCompat.Action(
                0, actionText, pendingIntent
            )
        )
    }

    /*
       может вызваться с основного потока
     */
    private fun buildAndShowNotification(pushMessage: PushMessage, bitmap: Bitmap?, skipSave: Boolean) {
        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        //add bundle to use in notification button receiver
        val notificationIdBundle = Bundle()

        // Web-auth ids come from the payload "id" as requestId.hashCode(). If the payload is
        // missing, not JSON or has no id, no key is put, and every later getInt("notification_id")
        // reads 0.
        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            val requestId: String? = pushMessage.payload?.let { payloadStr ->
                try {
                    val payloadJson = JSONObject(payloadStr)
                    payloadJson.getString("id")
                } catch (e: Exception) {
                    null
                }
            }
            val browser: String? = pushMessage.payload?.let { payloadStr ->
                try {
                    val payloadJson = JSONObject(payloadStr)
                    payloadJson.getString("browser")
                } catch (e: Exception) {
                    null
                }
            }
            requestId?.let {
                notificationIdBundle.putInt("notification_id", requestId.hashCode())
            }
            browser?.let {
                notificationIdBundle.putString("AUTH_BROWSER", browser)
            }
        } else {
            // PushMessage is a data class (copy is used on it), so its hashCode depends on field
            // values: posting an identical message again replaces the earlier notification.
            notificationIdBundle.putInt("notification_id", pushMessage.hashCode())
        }

        // Reused as the PendingIntent request code, so content intents of different messages stay
        // separate instead of overwriting each other's extras.
        val pendingRequestId  = notificationIdBundle.getInt("notification_id")

        val intent = navigator.getDeepLinkIntent(app)
        intent.putExtra("deep_link", pushMessage)
        // If the deep-link activity is already on top of its task, it is reused rather than
        // stacked again.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val pendingIntent =
            PendingIntent.getActivity(
                app,
                pendingRequestId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

        // When dn.b() returns true, only the channel is taken from ACTION_PROMO; body, buttons,
        // analytics and saving still follow pushMessage.notificationType.
        val selectedType = if (dn.b()) {
            NotificationType.ACTION_PROMO
        } else {
            pushMessage.notificationType
        }

        val channel = resManager.getString(selectedType.notificationChannel.channelResId)
        val builder = NotificationCompat.Builder(app, channel)

        // With no image the notification stays text-only. bigLargeIcon(null) hides the large icon
        // in the expanded view so the picture is not shown twice.
        if (bitmap != null) {
            builder
                .setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?)
                )
        }

        // The body stays exactly as sent unless every web-auth step below succeeds: an auth_date
        // in the payload, a date DateDayResolver can parse, then formatting.
        var bodyText = pushMessage.body

        //special formatting of string with ordinary date
        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            val authDate = getAuthDateFromPayload(pushMessage)
            if (authDate != null) {
                val date = DateDayResolver.parseDate(authDate)
                if (date != null) {
                    val dateFormatSymbols = DateFormatSymbols.getInstance(
                        LocaleProvider.getLocale()
                    )
                    // Replacing the month names with the resource array changes the text printed
                    // for MMMM while keeping the locale's other symbols.
                    val months = resManager.getStringArray(R.array.months)
                    dateFormatSymbols.months = months

                    val sdf: SimpleDateFormat = DateFormat.getDateInstance(DateFormat.FULL, LocaleProvider.getLocale()) as SimpleDateFormat
                    sdf.dateFormatSymbols = dateFormatSymbols
                    val browser = getBrowserFromPayload(pushMessage)

                    // The quoted letter is a literal and HH is the 24-hour clock. Example: a
                    // parsed time of 5 March 14:07 formats as "5 ", then entry index 2 of
                    // R.array.months, then " в 14:07".
                    sdf.applyPattern("d MMMM '" + 'в' + "' HH:mm")

                    val dateFormatted = sdf.format(date)

                    // An empty browser is treated like a missing one, so the subtitle without a
                    // browser is used.
                    bodyText = if (browser.isNullOrEmpty()) {
                        resManager.getFormattedString(R.string.web_auth_dialog_subtitle, dateFormatted)
                    } else {
                        resManager.getFormattedString(
                            R.string.web_auth_dialog_subtitle_with_browser,
                            dateFormatted, browser
                        )
                    }
                }
            }
        }

        // The id bundle is attached as builder extras; the later getInt calls read the id back
        // from there, so it has to be set before them.
        builder
            .setContentText(bodyText)
            .setContentTitle(pushMessage.title)
            .setSmallIcon(ru.melvilor.dmbonus.ui.R.drawable.ic_push)
            .setExtras(notificationIdBundle)

        // Both invite buttons share the notification id as request code and carry it as
        // FAMILY_INVITE_NOTIFICATION_ID, so whatever handles them can cancel this notification.
        if (pushMessage.notificationType == NotificationType.FAMILY_CARD_INCOMING_INVITE) {
            val pendingRequestIdButton = builder.extras.getInt("notification_id")

            val notificationIdBundleButton =
                bundleOf("FAMILY_INVITE_NOTIFICATION_ID" to pendingRequestIdButton)

            navigator.getAppId()
            addActionButton(
                builder,
                "ru.melvilor.dmbonus.zoo.ACTION_REJECT_FAMILY_INVITE",
                pendingRequestIdButton,
                resManager.getString(R.string.family_reject_invite_in_notification_button),
                notificationIdBundleButton,
                pushMessage
            )

            navigator.getAppId()
            addActionButton(
                builder,
                "ru.melvilor.dmbonus.zoo.ACTION_ACCEPT_FAMILY_INVITE",
                pendingRequestIdButton,
                resManager.getString(R.string.family_accept_invite_in_notification_button),
                notificationIdBundleButton,
                pushMessage
            )
        }
        when (pushMessage.notificationType) {
            NotificationType.WEB_AUTH -> {
                val requestId = getIdFromPayload(pushMessage)
                // Buttons are added only when the payload has an id; without one, the notification
                // is still posted with just its content intent.
                if (requestId != null) {
                    val notificationId = builder.extras.getInt("notification_id")
                    val notificationParams = bundleOf(
                        "NOTIFICATION_ID" to notificationId,
                        "REQUEST_ID" to requestId
                    )
                    navigator.getAppId()
                    val cancelActionText = resManager.getString(R.string.family_info_new_invitation_cancel_button)
                    // These buttons broadcast to WebAuthReceiver instead of opening an activity,
                    // so the request is answered without bringing up the UI.
                    val cancelIntent = Intent(app, WebAuthReceiver::class.java)
                    cancelIntent.action = "ru.melvilor.dmbonus.zoo.ACTION_WEB_AUTH_CANCEL"
                    cancelIntent.putExtras(notificationParams)
                    // Confirm and cancel use the same request code but different actions, which
                    // keeps the two PendingIntents distinct.
                    val cancelPendingIntent = PendingIntent.getBroadcast(
                        app,
                        notificationId,
                        cancelIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    builder.addAction(
                        NotificationCompat.Action(
                            0, cancelActionText, cancelPendingIntent
                        )
                    )

                    navigator.getAppId()
                    val confirmActionText = resManager.getString(R.string.family_info_new_invitation_accept_button)
                    val confirmIntent = Intent(app, WebAuthReceiver::class.java)
                    // This action string is the one WebAuthReceiver treats as confirm; any other
                    // action, including the cancel one, makes it decline.
                    confirmIntent.action = "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL"
                    confirmIntent.putExtras(notificationParams)
                    val confirmPendingIntent = PendingIntent.getBroadcast(
                        app,
                        notificationId,
                        confirmIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        }
                    )
                    builder.addAction(
                        NotificationCompat.Action(
                            0, confirmActionText, confirmPendingIntent
                        )
                    )
                }
            }
            else -> {}
        }

        // Auto-cancel dismisses the notification when its body is tapped; the buttons dismiss it
        // through their receivers instead.
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // The posting id is read from the built notification's extras, so it equals the id used
        // for the PendingIntents and the one the receivers cancel.
        notificationManager.notify(notification.extras.getInt("notification_id"), notification)


        when(pushMessage.notificationType) {
                NotificationType.WEB_AUTH -> {
                    analytics.trackWebAuthShown(Analytics.AnalyticsEventType.Push)
                }
                NotificationType.CHILD_BIRTHDAY_NOTIFICATION -> {
                    analytics.trackBirthdayNotification(Analytics.BdScreen.BD_CELEBRATION_PAGE)
                }
                NotificationType.REGISTRATION_BIRTHDAY_NOTIFICATION -> {
                    analytics.trackBirthdayNotification(Analytics.BdScreen.BD_MY_CHILDRENS)
                }
                else -> {}
        }
        // Every posted push is reported whatever its type; uniqueKey may be null here.
        pushAnalytics.trackPushShown(
            PushTrackable(
                pushMessage.title,
                pushMessage.uniqueKey,
            )
        )

        // Nothing is stored when the caller asks to skip it or for web-auth requests.
        if (!skipSave && pushMessage.notificationType != NotificationType.WEB_AUTH) {
            // Messages without a kind get a type inferred from the deep-link path, with "" when it
            // has none. The confirm pattern is checked first, so a path matching both patterns
            // becomes ACTION.
            val type = if (pushMessage.kind.isNotEmpty()) {
                pushMessage.notificationType
            } else {
                val path = Uri.parse(pushMessage.deepLink).path ?: ""

                when {
                    DeepLinkPatterns().confirmPattern.matcher(path).matches() -> NotificationType.ACTION
                    DeepLinkPatterns().statusPattern.matcher(path).matches() -> NotificationType.ORDER
                    else -> NotificationType.NONE
                }
            }

            // The stored id is pushMessage.hashCode(), the same value used as the notification id
            // for non-web-auth messages. A null uniqueKey is stored as "", and the type is stored
            // by its enum name.
            val notification = Notification(
                pushMessage.uniqueKey ?: "",
                pushMessage.hashCode(),
                System.currentTimeMillis(),
                pushMessage.kind,
                type.name,
                pushMessage.title,
                pushMessage.body,
                pushMessage.deepLink
            )

            // The write runs on the schedulers set by applySchedulers. The returned Disposable is
            // not held, so the save is not tied to any lifecycle and its errors go only to
            // SaveNotificationErrorConsumer.
            Completable.fromAction(SaveNotificationAction(notificationsRepository, notification))
                .applySchedulers()
                .subscribe(a0(5, SaveNotificationCompleted.INSTANCE), SaveNotificationErrorConsumer())
        }
    }

    /**
     * Any failure while loading the image falls back to a text-only notification.
     * buildAndShowNotification runs outside runCatching, so its own exceptions are not caught
     * here.
     */
    private suspend fun loadImageAndShow(pushMessage: PushMessage, skipSave: Boolean) {
        runCatching {
            loadAsBitmap(app, pushMessage.imageUrl)
        }
            .onSuccess {
                buildAndShowNotification(pushMessage, it, skipSave)
            }
            .onFailure {
                buildAndShowNotification(pushMessage, null, skipSave)
            }
    }

    companion object {

        @JvmStatic
        fun getAuthDateFromPayload(pushMessage: PushMessage) : String? {
            return pushMessage.payload?.let{ payloadStr ->
                try {
                    val payloadJson = JSONObject(payloadStr)
                    payloadJson.getString("auth_date")
                } catch (e: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun getIdFromPayload(pushMessage: PushMessage): String? {
            return pushMessage.payload?.let{ payloadStr ->
                try {
                    val payloadJson = JSONObject(payloadStr)
                    payloadJson.getString("id")
                } catch (e: Exception) {
                    null
                }
            }
        }

        @JvmStatic
        fun getBrowserFromPayload(pushMessage: PushMessage): String? {
            return pushMessage.payload?.let{ payloadStr ->
                try {
                    val payloadJson = JSONObject(payloadStr)
                    payloadJson.getString("browser")
                } catch (e: Exception) {
                    null
                }
            }
        }

    }

    /**
     * Handles the web-auth notification buttons: it removes the notification and sends the user's
     * answer to WebAuthRepository.
     */
    class WebAuthReceiver() : SafeBroadcastReceiver(), SafeSubscriber {

        @Inject
        lateinit var app: Application

        @Inject
        lateinit var resManager: ResourceManager

        @Inject
        lateinit var navigator: Navigator

        @Inject
        lateinit var analytics: Analytics

        @Inject
        lateinit var webAuthRepository: WebAuthRepository

        /**
         * Holds the disposables of requests started from onReceive.
         */
        private val subscriptions = DisposableHolder()

        override fun onReceive(context: Context, intent: Intent) {
            // super.onReceive runs before any injected lateinit field is read; reading one that is
            // still unset throws.
            super.onReceive(context, intent)

            val notificationManagerCompat = NotificationManagerCompat.from(app)
            // Without extras nothing happens, and the notification stays shown.
            intent.extras?.let {
                val notificationId = it.getInt("NOTIFICATION_ID")
                // The notification is cancelled before the request starts, so it disappears
                // whatever the outcome. A missing NOTIFICATION_ID cancels id 0.
                notificationManagerCompat.cancel(notificationId)
                // A missing REQUEST_ID becomes "" and is still sent to the repository.
                val requestId = it.getString("REQUEST_ID", "")
                val action = intent.action

                navigator.getAppId()
                // Errors of both branches go to WebAuthConfirmErrorHandler.
                if (action == "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL") {
                    // Confirms only for this exact action string; the other branch declines for
                    // any other action.
                    safeSubscribe(null) {
                        webAuthRepository.confirmWebAuthRequest(requestId)
                            .applySchedulers()
                            .subscribeBy(
                                onError = WebAuthConfirmErrorHandler(this),
                                onComplete = WebAuthConfirmCompleteHandler(this)
                            )
                    }
                } else {
                    safeSubscribe(null) {
                        webAuthRepository.declineWebAuthRequest(requestId)
                            .applySchedulers()
                            .subscribeBy(
                                onError = WebAuthConfirmErrorHandler(this),
                                onComplete = WebAuthDeclineHandler(this)
                            )
                    }
                }
            }
        }

        /**
         * Delegates to the holder; callers here pass null, so the Disposable is not assigned to
         * any property.
         */
        override fun safeSubscribe(subscribtion: KMutableProperty0<Disposable?>?, disposableSource: () -> Disposable) {
            subscriptions.safeSubscribe(subscribtion, disposableSource)
        }

        companion object {
            private const val DEFAULT_VALUE = 0
        }

    }

}
