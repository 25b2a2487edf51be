/*
 * Turns incoming push messages into system notifications and saves most of them to a notification
 * store. showNotification moves to the main thread, then either hands a web-auth request to the
 * running UI by local broadcast, waits for a Picasso image load, or posts at once. Every posting
 * path ends in showNotificationInternal, which builds an extras bundle holding the notification id
 * and uses that id both as the PendingIntent request code and as the notify id. Web-auth action
 * buttons go to the nested WebAuthReceiver, which dismisses the notification and confirms or
 * declines the request. Family-invite buttons reopen MainActivity with an action-tagged deep link.
 */
package ru.melvilor.dmbonus.presentation.notifications

import ru.melvilor.dmbonus.analytics.Analytics
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import common.DateParser
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.safeLet
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import messages.ErrorMessageHelper
import ru.melvilor.dmbonus.nav.Navigator
import org.json.JSONObject
import ru.melvilor.dmbonus.App
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.mapper.promo.RussianDateFormatter
import ru.melvilor.dmbonus.model.error.WebAuthException
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.ui.R
import rx.wrap
import storage.NotificationsRepository
import webauth.WebAuthRepository

class NotificationManagerImpl(
    private val app: Application,
    private val notificationsRepository: NotificationsRepository,
    private val analytics: Analytics
) : NotificationManager {

    /**
     * Work from showNotification is posted to the main looper, which Picasso's into(Target) needs;
     * Picasso also calls targets back on the main thread, so pendingTargets, a plain
     * unsynchronized set, is only used from one thread.
     */
    private val mainHandler = Handler(app.mainLooper)

    // Picasso keeps targets weakly, so pending image loads are held here until they finish.
    private val pendingTargets = mutableSetOf<Target>()

    /**
     * Adds buttons by notification type. A web-auth message gets buttons only when its payload
     * yields an id; other types except family invites get none.
     */
    private fun addActions(builder: NotificationCompat.Builder, pushMessage: PushMessage) {
        when (pushMessage.notificationType) {
            NotificationType.WEB_AUTH -> {
                getWebAuthId(pushMessage)?.let {id ->
                    val notificationId = builder.extras.getInt(NOTIFICATION_ID)
                    // These upper-case keys are the ones WebAuthReceiver reads. They differ from
                    // the lower-case NOTIFICATION_ID constant used in the notification extras.
                    val params = bundleOf(
                        "NOTIFICATION_ID" to notificationId,
                        "REQUEST_ID" to id
                    )

                    createActionForWebAuthNotification(
                        builder,
                        "ru.melvilor.dmbonus.zoo.ACTION_WEB_AUTH_CANCEL",
                        notificationId,
                        app.getString(R.string.family_info_new_invitation_cancel_button),
                        params
                    )
                    // The accept button carries the action string that WebAuthReceiver treats as
                    // confirm; the cancel action, like any other action, leads to decline. Both
                    // PendingIntents share one request code but stay distinct because their
                    // actions differ.
                    createActionForWebAuthNotification(
                        builder,
                        "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL",
                        notificationId,
                        app.getString(R.string.family_info_new_invitation_accept_button),
                        params
                    )
                }
            }
            NotificationType.FAMILY_CARD_INCOMING_INVITE -> {
                val notificationId = builder.extras.getInt(NOTIFICATION_ID)
                val parameters = bundleOf(Pair("FAMILY_INVITE_NOTIFICATION_ID", notificationId))
                createActionForFamilyInviteNotification(
                    builder,
                    "ru.melvilor.dmbonus.zoo.ACTION_REJECT_FAMILY_INVITE",
                    notificationId,
                    app.getString(R.string.family_reject_invite_in_notification_button),
                    parameters,
                    pushMessage,
                )
                createActionForFamilyInviteNotification(
                    builder,
                    "ru.melvilor.dmbonus.zoo.ACTION_ACCEPT_FAMILY_INVITE",
                    notificationId,
                    app.getString(R.string.family_accept_invite_in_notification_button),
                    parameters,
                    pushMessage,
                )
            }
            else -> { // ничего не делаем
            }
        }
    }

    /**
     * Builds a button that opens MainActivity rather than a receiver, so the activity handles the
     * invite using the tagged deep link.
     */
    private fun createActionForFamilyInviteNotification(
        builder: NotificationCompat.Builder,
        action: String,
        notificationId: Int,
        title: String,
        parameters: Bundle,
        pushMessage: PushMessage,
    ) {
        val actionIntent = Intent(app, MainActivity::class.java)
        actionIntent.action = action
        actionIntent.putExtras(parameters)
        // The deep link is tagged with the button's action, e.g. a link ending "/invite" becomes
        // "/invite?action=ru.melvilor.dmbonus.zoo.ACTION_ACCEPT_FAMILY_INVITE".
        actionIntent.putExtra("deep_link", pushMessage.copy(deepLink = "${pushMessage.deepLink}?action=$action"))

        // With FLAG_UPDATE_CURRENT, a later notification with the same request code and action
        // replaces this intent's extras rather than creating a second PendingIntent.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val actionPendingIntent = PendingIntent.getActivity(app, notificationId, actionIntent, flag)
        builder.addAction(0, title, actionPendingIntent)
    }

    /**
     * Builds a broadcast button for WebAuthReceiver. The parameters bundle carries the
     * notification id and request id, which the receiver needs to dismiss the notification and
     * answer the request.
     */
    private fun createActionForWebAuthNotification(builder: NotificationCompat.Builder,
                                                   webAuthAction: String,
                                                   notificationId: Int,
                                                   title: String,
                                                   parameters: Bundle) {
        val webAuthCancelIntent = Intent(app, WebAuthReceiver::class.java)
        webAuthCancelIntent.action = webAuthAction
        webAuthCancelIntent.putExtras(parameters)

        val webAuthCancelPendingIntent = PendingIntent.getBroadcast(
            app,
            notificationId,
            webAuthCancelIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.addAction(0, title, webAuthCancelPendingIntent)
    }

    private fun createNotification(
        context: Context,
        pushMessage: PushMessage,
        pendingIntent: PendingIntent,
        largeIcon: Bitmap? = null,
        notificationBundle: Bundle
    ): Notification {
        // The channel id is the string resource tied to the message type's channel, so the channel
        // must already exist under that id for the notification to show on Android 8 and later.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(pushMessage.notificationType.notificationChannel.channelResId)
        )
        val icon = largeIcon
        if (icon != null) {
            notificationBuilder
                .setLargeIcon(icon)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(icon)
                        .bigLargeIcon(null as Bitmap?)
                )
        }
        // setAutoCancel only dismisses on a tap of the content; web-auth button taps are dismissed
        // by WebAuthReceiver, which cancels by id.
        return notificationBuilder
            .setContentText(getContentBodyBy(pushMessage))
            .setContentTitle(pushMessage.title)
            .setSmallIcon(R.drawable.ic_push)
            .setExtras(notificationBundle)
            .apply {
                addActions(this, pushMessage)
            }
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Uses the notification id as request code. Intents to the same activity without an action
     * would otherwise match, and FLAG_UPDATE_CURRENT would overwrite one notification's deep link
     * with another's.
     */
    private fun createPendingIntent(
        context: Context,
        pushMessage: PushMessage,
        notificationRequestCode: Int
    ): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("deep_link", pushMessage)
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, delivering the intent to it
        // rather than stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
            context, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the message body unchanged unless a web-auth payload has a date that DateParser
     * accepts; then the body becomes a localized "signed in at" subtitle, with the browser name
     * when one is present and non-empty.
     */
    private fun getContentBodyBy(pushMessage: PushMessage): String? {
        var body = pushMessage.body
        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            getWebAuthDate(pushMessage)?.let {
                DateParser.parse(it)?.let {
                    val russianDateFormatter = RussianDateFormatter(app)
                    val formattedDate = russianDateFormatter.format(it, WEB_AUTH_DATE_FORMAT)
                    val browser = getWebAuthBrowser(pushMessage)
                    body = if (!browser.isNullOrEmpty()) {
                        app.getString(
                            R.string.web_auth_dialog_subtitle_with_browser,
                            formattedDate,
                            browser
                        )
                    } else {
                        app.getString(R.string.web_auth_dialog_subtitle, formattedDate)
                    }
                }
            }
        }
        return body
    }

    /**
     * Chooses the notification id. A web-auth message uses the hashCode of the payload's id
     * string, e.g. id "12" gives 49*31+50 = 1569, so repeats of the same request replace one
     * notification. Other messages use the message's own hashCode.
     */
    private fun getNotificationBundle(pushMessage: PushMessage): Bundle {
        val notificationBundle = Bundle()
        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            // apply is called with "." not "?.", so the block runs even for a null or empty
            // payload; any parsing failure then ends up as null below.
            pushMessage.payload?.takeIf { it.isNotEmpty() }.apply {
                val notificationId: String? =
                    try {
                        JSONObject(this).getString(WEB_AUTH_ID)
                    } catch (ignored: Exception) {
                        null
                    }

                val browser: String? =
                    try {
                        JSONObject(this).getString(WEB_AUTH_BROWSER)
                    } catch (ignored: Exception) {
                        null
                    }

                // Without a payload id no NOTIFICATION_ID is stored, and later getInt calls return
                // 0, so all such web-auth notifications share id 0.
                if (notificationId != null) {
                    notificationBundle.putInt(NOTIFICATION_ID, notificationId.hashCode())
                }

                if (browser != null) {
                    notificationBundle.putString("AUTH_BROWSER", browser)
                }
            }

        } else {
            notificationBundle.putInt(NOTIFICATION_ID, pushMessage.hashCode())
        }
        return notificationBundle
    }

    @VisibleForTesting
    internal fun getWebAuthBrowser(pushMessage: PushMessage): String? {
        // Returns the payload's "browser" value. JSONObject.getString also turns non-string values
        // into strings; a missing key or bad payload gives null.
        pushMessage.payload?.takeIf { it.isNotEmpty() }.apply {
            return try {
                JSONObject(this).getString(WEB_AUTH_BROWSER)
            } catch (ignored: Exception) {
                null
            }

        }
    }

    /**
     * Same parsing as getWebAuthBrowser, for the raw date string that getContentBodyBy and
     * showNotification use.
     */
    private fun getWebAuthDate(pushMessage: PushMessage): String? {
        pushMessage.payload?.takeIf { it.isNotEmpty() }.apply {
            return try {
                JSONObject(this).getString(WEB_AUTH_DATE)
            } catch (ignored: Exception) {
                null
            }

        }
    }

    /**
     * Same parsing again, for the request id; addActions and showNotification skip their web-auth
     * handling when this is null.
     */
    private fun getWebAuthId(pushMessage: PushMessage): String? {
        pushMessage.payload?.takeIf { it.isNotEmpty() }.apply {
            return try {
                JSONObject(this).getString(WEB_AUTH_ID)
            } catch (ignored: Exception) {
                null
            }
        }
    }

    /**
     * Infers a type for saved messages that carry no kind. The action pattern is checked first, so
     * a path matching both patterns counts as ACTION; a link without a path is tested as "".
     */
    private fun mapDeepLinkToNotificationType(deepLink: String): NotificationType {
        val path = Uri.parse(deepLink).path ?: ""
        return when {
            DeepLinkHandler.actionPathPattern.matcher(path).matches() -> {
                NotificationType.ACTION
            }
            DeepLinkHandler.orderPathPattern.matcher(path).matches() -> {
                NotificationType.ORDER
            }
            else -> NotificationType.NONE
        }
    }

    @VisibleForTesting
    internal fun showNotificationInternal(
        pushMessage: PushMessage,
        largeIcon: Bitmap? = null,
        isWebim: Boolean
    ) {
        val notificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager

        // The bundle is built first because its id drives the request code, the notify id and,
        // through builder extras, the action buttons.
        val bundle = getNotificationBundle(pushMessage)
        val pendingIntent = createPendingIntent(
            app,
            pushMessage,
            bundle.getInt(NOTIFICATION_ID)
        )
        val notification = createNotification(
            app,
            pushMessage,
            pendingIntent,
            largeIcon,
            bundle
        )
        // The id read back from the notification's extras is the one put in the bundle above, so
        // cancelNotification and WebAuthReceiver can dismiss it with that number.
        notificationManager.notify(
            notification.extras.getInt(NOTIFICATION_ID),
            notification
        )

        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            analytics.webAuthNotificationShown(Analytics.AnalyticsEventType.Push)
        }

        // пуши от веб чата не сохраняем
        if (!isWebim) {
            // savePushMessage also ignores WEB_AUTH messages, so web-auth pushes are never stored
            // on either path.
            savePushMessage(pushMessage)
        }
    }

    override fun areAllNotificationsEnabled(): Boolean =
        NotificationManagerCompat.from(app).areNotificationsEnabled()

    override fun cancelNotification(id: Int) {
        NotificationManagerCompat.from(app).cancel(id)
    }

    /**
     * On Android 8 and later with a channel id, both the channel's importance and the app-wide
     * switch must allow notifications. An unknown channel makes getNotificationChannel return
     * null; the resulting exception, like any other, gives false.
     */
    override fun isNotificationsEnabled(channelId: String?): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= 26 && !channelId.isNullOrEmpty()) {
                val manager = app.getSystemService(Context.NOTIFICATION_SERVICE)
                return (manager as android.app.NotificationManager).getNotificationChannel(channelId).importance != android.app.NotificationManager.IMPORTANCE_NONE &&
                        areAllNotificationsEnabled()
            }
            return areAllNotificationsEnabled()
        } catch (ignored: Exception) {
        }
        return false
    }

    @SuppressLint("CheckResult")
    override fun savePushMessage(pushMessage: PushMessage) {
        if (pushMessage.notificationType == NotificationType.WEB_AUTH) {
            return
        }

        // A non-empty kind keeps the message's own type; otherwise the type is inferred from the
        // deep link path.
        val type = if (pushMessage.kind.isNotEmpty()) {
            pushMessage.notificationType
        } else {
            mapDeepLinkToNotificationType(pushMessage.deepLink)
        }

        // The timestamp is taken when saving, not when the push was sent; a missing uniqueKey is
        // stored as an empty key.
        val notification = ru.melvilor.dmbonus.model.notifiactions.Notification(
            key = pushMessage.uniqueKey ?: "",
            timestamp = System.currentTimeMillis(),
            kind = pushMessage.kind,
            requestType = type.name,
            title = pushMessage.title,
            body = pushMessage.body,
            deeplink = pushMessage.deepLink
        )

        // Success and failure are both ignored, and the Disposable is not kept;
        // @SuppressLint("CheckResult") silences the lint warning about the discarded subscription.
        notificationsRepository
            .saveNotification(notification)
            .wrap()
            .subscribe(
                {},
                {}
            )
    }

    override fun showNotification(pushMessage: PushMessage, isWebim: Boolean) {
        mainHandler.post {
            // While the app is in the foreground a web-auth request is shown as an in-app dialog
            // through a local broadcast instead of a notification, and it is neither posted nor
            // saved. Nothing is sent unless both id and date parse.
            if ((app as App).isInForeground && pushMessage.notificationType == NotificationType.WEB_AUTH) {
                safeLet(
                    getWebAuthId(pushMessage),
                    getWebAuthDate(pushMessage),
                    { id: String, date: String ->
                        val intent = Intent("ru.melvilor.dmbonus.action.SHOW_WEB_AUTH_DIALOG")
                        intent.putExtra("REQUEST_ID", id)
                        intent.putExtra("AUTH_DATE", date)
                        if (getWebAuthBrowser(pushMessage) != null) {
                            intent.putExtra("AUTH_BROWSER", getWebAuthBrowser(pushMessage))
                        }
                        LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
                    }
                )
            } else if (pushMessage.imageUrl.isNotEmpty()) {
                // A failed image load still posts the notification, only without the picture.
                PicassoHolder.picasso.load(pushMessage.imageUrl)
                    .into(
                        object : Target {
                            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                                // Each callback removes its target first, so a finished load
                                // releases the strong reference that kept Picasso's weakly held
                                // target alive.
                                pendingTargets.remove(this)
                                showNotificationInternal(pushMessage, bitmap, isWebim)
                            }

                            override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                                pendingTargets.remove(this)
                                showNotificationInternal(pushMessage, isWebim = isWebim)
                            }

                            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                        }.also { pendingTargets.add(it) }
                    )
            } else {
                showNotificationInternal(pushMessage, isWebim = isWebim)
            }
        }
    }

    /**
     * Handles the web-auth buttons. Hilt fills the injected fields before onReceive runs.
     */
    @AndroidEntryPoint
    class WebAuthReceiver: BroadcastReceiver(), DisposableHost by DisposableDelegate() {

        @Inject
        lateinit var app: Application

        @Inject
        lateinit var webAuthRepository: WebAuthRepository

        @Inject
        lateinit var nav: Navigator

        @Inject
        lateinit var analytics: Analytics

        override fun onReceive(context: Context, intent: Intent) {
            val notificationManager = NotificationManagerCompat.from(app)
            // An intent without extras is ignored, leaving the notification in place.
            intent.extras?.let {
                notificationManager.cancel(it.getInt("NOTIFICATION_ID"))
                // A missing request id becomes an empty string, which is still sent to the
                // repository.
                val id = it.getString("REQUEST_ID", "")

                // Only this action confirms; the cancel action or any other action declines.
                if (intent.action == "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL") {
                    safeSubscribe {
                        webAuthRepository.confirm(id)
                            .wrap()
                            .subscribeBy(
                                ::showError,
                                ::showConfirmedSuccess
                            )
                    }
                } else {
                    safeSubscribe {
                        webAuthRepository.decline(id)
                            .wrap()
                            .subscribeBy(
                                onError = ::showError,
                                onComplete = ::showDeclinedSuccess
                            )
                    }
                }
            }
        }

        private fun showConfirmedSuccess() {
            analytics.webAuthConfirmed(Analytics.AnalyticsEventType.Push)
            nav.showSuccess(app.getString(R.string.web_auth_confirmed), true)
        }

        private fun showDeclinedSuccess() {
            analytics.webAuthDeclined(Analytics.AnalyticsEventType.Push)
            nav.showMessage(
                app.getString(R.string.web_auth_declined),
                true
            )
        }

        /**
         * Every failure is reported to Crashlytics; an invalid web-auth request gets its own toast
         * text, and any other error gets the general one.
         */
        private fun showError(e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            ErrorMessageHelper.showToast(
                app,
                if (e is WebAuthException.Invalid) R.string.web_auth_fail else R.string.general_toast_error,
                "app.getString(\n         …      }\n                )",
                nav,
                true
            )
        }
    }

    /**
     * The first three keys name fields in a web-auth push payload. NOTIFICATION_ID is the extras
     * key for the notification id. The date format is passed to RussianDateFormatter with "в"
     * quoted as literal text.
     */
    companion object {
        const val WEB_AUTH_BROWSER = "browser"
        const val WEB_AUTH_DATE = "auth_date"
        const val WEB_AUTH_ID = "id"
        const val NOTIFICATION_ID = "notification_id"
        const val WEB_AUTH_DATE_FORMAT = "d MMMM 'в' HH:mm"
    }
}
