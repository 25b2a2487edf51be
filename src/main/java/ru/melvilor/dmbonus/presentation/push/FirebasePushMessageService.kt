/*
 * Handles each incoming push and each push-token refresh for the app. onMessageReceived first
 * passes any message with a uniqueKey to handleRemoteMessageByGalvenor and stops early on config
 * pushes. Otherwise it takes title, message and image from a parsed Webim payload, then from the
 * notification content, then from the raw data map, in that order, and builds a PushMessage
 * through the companion's getPushMessage. The resulting NotificationType decides whether a system
 * notification is shown, which action intents are sent, whether receipt is reported, and which
 * preference and analytics updates follow in extraActions. onNewToken hands a fresh token to
 * analytics and to the Firebase, subscriptions and chat repositories. Both the Galvenor path and
 * the token path read the stored "key_is_first_initialization" flag before queuing any save task.
 */
package ru.melvilor.dmbonus.presentation.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import chat.ChatInteractor
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import messaging.PushNotificationParams
import messaging.PushRemoteMessage
import notifications.NotificationsRepository
import ru.melvilor.dmbonus.preferences.AppPreferences
import pushsdk.PushCoroutines
import pushsdk.ResultUtils
import pushsdk.SaveFirstInitTask
import pushsdk.SaveTokenTask
import pushtoken.FirebaseRepository
import pv.d_2
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.model.notifiactions.NotificationType
import ru.melvilor.dmbonus.model.push.PushMessage
import ru.melvilor.dmbonus.presentation.notifications.NotificationManager
import ru.melvilor.dmbonus.ui.R
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimPushNotification
import sdklogging.FallbackLambda
import sdkstorage.BooleanFallback
import sdkstorage.GalvenorIdentifier
import sdkstorage.PreferencesHolder
import subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Receives pushes and token updates. Pushes carrying a uniqueKey go to Galvenor first. Config
 * pushes only mark config stale. Everything else becomes a PushMessage that may be shown,
 * broadcast and reported.
 */
class FirebasePushMessageService : Hilt_FirebasePushMessageService() {
    @Inject lateinit var context: Context
    @Inject lateinit var notificationManager: NotificationManager
    @Inject lateinit var chatInteractor: ChatInteractor
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var notificationsRepository: NotificationsRepository
    @Inject lateinit var dmPreferences: AppPreferences
    @Inject lateinit var firebaseRepository: FirebaseRepository
    @Inject lateinit var subscriptionsInteractor: SubscriptionsInteractor

    /**
     * Both handles are disposed in onDestroy through ?., so a handle that is still null there is
     * simply skipped.
     */
    private var disposable: d_2? = null
    private var savingDisposable: d_2? = null

    override fun onDestroy() {
        super.onDestroy()

        disposable?.dispose()

        savingDisposable?.dispose()
    }

    /**
     * The steps run in a fixed order: Galvenor, the config check, building the text, the show
     * decision, broadcasts, the receipt report, and then extraActions last for every push that is
     * not a config push.
     */
    override fun onMessageReceived(remoteMessage: PushRemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Runs before the CONFIG_STATE check, so a config push that carries a uniqueKey still goes
        // through Galvenor.
        handleRemoteMessageByGalvenor(remoteMessage = remoteMessage)

        // Any CONFIG_STATE key, whatever its value, only marks config stale, so such a push shows
        // nothing, sends no intent and is not reported.
        val isConfigState = remoteMessage.data.containsKey("CONFIG_STATE")
        if (isConfigState) {
            dmPreferences.setConfigStale(true)
            return
        }

        // Google Notification, built lazily from the message bundle
        if (remoteMessage.notification == null && PushNotificationParams.isNotification(remoteMessage.bundle)) {
            // The content built here is written back onto remoteMessage, so a data message whose
            // bundle carries notification params takes the notification branch below.
            remoteMessage.notification =
                PushRemoteMessage.NotificationContent(PushNotificationParams(remoteMessage.bundle), null)
        }
        val notification = remoteMessage.notification
        val notificationTitle: String
        val notificationMessage: String
        val notificationLogo: String

        // The flag goes both to getPushMessage, where it changes kind and url, and to
        // showNotification.
        var isWebim = false

        // Webim Notification
        val webimNotification: WebimPushNotification? = try {
            Webim.parseFcmPushNotification(remoteMessage.data.toString())
        } catch (e: Exception) {
            null
        }

        if (webimNotification != null) {
            isWebim = true
            notificationTitle = "Поддержка" // TODO: Добавить в ресы
            // Only "add" events get text. Any other event leaves the message empty, and the
            // non-empty check before showNotification then keeps it from being shown.
            notificationMessage = if (webimNotification.event == "add") {
                getMessageFromPush(applicationContext, webimNotification).toString()
            } else {
                ""
            }
            notificationLogo = ""
        } else if (notification != null) {
            notificationTitle = notification.title ?: ""
            notificationMessage = notification.body ?: ""
            // A null imageUrl gives "". Otherwise the URL is parsed into a Uri and turned back
            // into a string.
            notificationLogo = notification.imageUrl?.let { url ->
                Uri.parse(url)
            }?.toString() ?: ""
        } else {
            // This is the last source, used when there is no Webim payload and no notification
            // content. Each field falls back to "" when its data key is absent.
            val data = remoteMessage.data
            notificationTitle = data[KEY_TITLE] ?: ""
            notificationMessage = data[KEY_MESSAGE] ?: ""
            notificationLogo = data[KEY_IMAGE_URL] ?: ""
        }

        val pushMessage = getPushMessage(
            notificationTitle,
            notificationMessage,
            notificationLogo,
            remoteMessage.data,
            isWebim = isWebim
        )

        // exchange is "" when the data has no exchange key, so only pushes that carry one are
        // counted.
        if (pushMessage.exchange != "") {
            analytics.trackExchangePush()
        }

        val type = pushMessage.notificationType
        // Types missing from this list, such as EXCHANGE_CODE, are never shown as notifications,
        // but they can still send intents below. ACTION_WEBIM is shown only while chatInteractor
        // reports that the room is not open.
        val isAcceptTypePush = when (type) {
            NotificationType.ACTION,
            NotificationType.ACTION_CFT,
            NotificationType.PROMO,
            NotificationType.ACTION_PROMO,
            NotificationType.ORDER,
            NotificationType.BONUS_TRANSACTION,
            NotificationType.BONUS_VERIFY_CODE,
            NotificationType.BONUS_BURN_AND_ACTIVATE,
            NotificationType.WEB_AUTH,
            NotificationType.BONUS_BOXES_HAVE_PAID_BOX,
            NotificationType.BONUS_BOXES_HAVE_FREE_BOX,
            NotificationType.ELECTRO_QUEUE,
            NotificationType.ELECTRO_QUEUE_SERVICE,
            NotificationType.NONE,
            NotificationType.BONUS_QUEST,
            NotificationType.FAMILY_CARD_INCOMING_INVITE,
            NotificationType.FAMILY_CARD_ACCEPTED_INVITE,
            NotificationType.FAMILY_CARD_DELETED -> true
            NotificationType.ACTION_WEBIM -> !chatInteractor.isRoomOpened
            else -> false
        }

        when (type) {
            NotificationType.BONUS_BOXES_HAVE_PAID_BOX,
            NotificationType.BONUS_BOXES_HAVE_FREE_BOX -> analytics.trackBonusBoxesPush()
            else -> {}
        }

        // Both texts must be non-empty. For example, a Webim event other than "add" has an empty
        // message and is dropped here, even though its type is accepted.
        if (isAcceptTypePush && (notificationTitle.isNotEmpty() && notificationMessage.isNotEmpty())) {
            notificationManager.showNotification(pushMessage, isWebim)
        }

        // The broadcast is limited to this app's package by setPackage and carries the message
        // text. It is sent whether or not a notification was shown.
        if (type == NotificationType.BONUS_VERIFY_CODE) {
            val intent = Intent("ru.melvilor.dmbonus.action.PUSH_RETRIEVED")
            intent.setPackage(packageName)
            intent.putExtra("EXTRA_PUSH_MESSAGE", notificationMessage)
            sendBroadcast(intent)
        }

        // Only BONUS_QUEST, the three family card types and EXCHANGE_CODE do any work here, each
        // passing an action Intent along the same call chain. All other listed branches are empty.
        when (type) {
            NotificationType.BONUS_VERIFY_CODE -> {
            }
            NotificationType.ACTION -> {
            }
            NotificationType.PROMO -> {
            }
            NotificationType.ORDER -> {
            }
            NotificationType.BONUS_TRANSACTION -> {
            }
            NotificationType.BONUS_BURN_AND_ACTIVATE -> {
            }
            NotificationType.BONUS_BOXES_HAVE_PAID_BOX -> {
            }
            NotificationType.BONUS_BOXES_HAVE_FREE_BOX -> {
            }
            NotificationType.ELECTRO_QUEUE -> {
            }
            NotificationType.ELECTRO_QUEUE_SERVICE -> {
            }
            NotificationType.NONE -> {
            }
            NotificationType.ACTION_CFT -> {
            }
            NotificationType.WEB_AUTH -> {
            }
            NotificationType.ACTION_WEBIM -> {

            }
            NotificationType.ACTION_PROMO -> {
            }
            NotificationType.BONUS_QUEST -> {
                applicationContext
                    .let(n4.a_2::a)
                    .c(
                        Intent("ru.melvilor.dmbonus.action.BONUS_QUEST_PUSH_RECIEVED"),
                    )
            }
            // The three family card branches send the same action. Each one puts
            // pushMessage.hashCode() under notification_id, so the value depends on that
            // instance's hashCode.
            NotificationType.FAMILY_CARD_DELETED -> {
                applicationContext
                    .let(n4.a_2::a)
                    .c(
                        Intent("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED").apply {
                            putExtra("notification_id", pushMessage.hashCode())
                        }
                    )
            }
            NotificationType.FAMILY_CARD_INCOMING_INVITE -> {
                applicationContext
                    .let(n4.a_2::a)
                    .c(
                        Intent("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED").apply {
                            putExtra("notification_id", pushMessage.hashCode())
                        }
                    )
            }
            NotificationType.FAMILY_CARD_ACCEPTED_INVITE -> {
                applicationContext
                    .let(n4.a_2::a)
                    .c(
                        Intent("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED").apply {
                            putExtra("notification_id", pushMessage.hashCode())
                        }
                    )
            }
            NotificationType.EXCHANGE_CODE -> {
                applicationContext
                    .let(n4.a_2::a)
                    .c(
                        Intent("ru.melvilor.dmbonus.action.ACTION_EXCHANGE_CODE_PUSH_RECIEVED").apply {
                            // exchange is "" when the data had no exchange key, so this extra can
                            // be empty.
                            putExtra("EXTRA__EXCHANGE_CODE", pushMessage.exchange)
                        }
                    )
            }
            else -> {}
        }

        // A receipt is reported only for CFT pushes whose type channel is enabled. The uniqueKey
        // that getPushMessage sets is never null: it may be the data key, the msg_id or a
        // generated timestamp key, and whichever it is gets reported.
        val channelName = applicationContext.getString(type.notificationChannel.channelResId)
        if (pushMessage.isCFTPush && notificationManager.isNotificationsEnabled(channelName)) {
            // репорт о получении пуша, если он от конкретного клиента

            val uniqueKey = pushMessage.uniqueKey
            if (uniqueKey != null) {
                notificationsRepository.reportPushReceived(uniqueKey)
            }

        }

        extraActions(pushMessage)
    }

    /**
     * FAMILY_CARD_DELETED clears the stored FAMILY_LOYALTY_QR entry. Each of the three family card
     * types is tracked once through trackFamilyCardPush.
     */
    private fun extraActions(pushMessage: PushMessage) {
        when (pushMessage.notificationType) {
            NotificationType.FAMILY_CARD_DELETED -> {
                dmPreferences.remove("FAMILY_LOYALTY_QR")
            }

            else -> {
                // do nothing
            }
        }

        when (pushMessage.notificationType) {
            NotificationType.FAMILY_CARD_DELETED -> {
                analytics.trackFamilyCardPush()
            }
            NotificationType.FAMILY_CARD_INCOMING_INVITE -> {
                analytics.trackFamilyCardPush()
            }
            NotificationType.FAMILY_CARD_ACCEPTED_INVITE -> {
                analytics.trackFamilyCardPush()
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Only the three operator types map to a string template, and every other Webim type returns
     * null. The params fill the template's placeholders in order, so a template with one %s and
     * params ["X"] yields the text with "X" in place.
     */
    private fun getMessageFromPush(
        context: Context,
        webimPushNotification: WebimPushNotification
    ): String? {
        val resId = when (webimPushNotification.type) {
            WebimPushNotification.NotificationType.OPERATOR_MESSAGE -> {
                R.string.push_operator_message
            }
            WebimPushNotification.NotificationType.OPERATOR_FILE -> {
                R.string.push_operator_file
            }
            WebimPushNotification.NotificationType.OPERATOR_ACCEPTED -> {
                R.string.push_operator_accepted
            }
            else -> {
                return null
            }
        }

        val text = context.resources.getString(resId)
        val params: List<String> = webimPushNotification.params!!
        return String.format(text, *params.toTypedArray())
    }

    /**
     * PushCoroutines is initialized and GalvenorIdentifier is updated with the key before the flag
     * is read. Any exception inside runCatching goes to ResultUtils.handleFailure and does not
     * escape onMessageReceived.
     */
    private fun handleRemoteMessageByGalvenor(remoteMessage: PushRemoteMessage) {
        val uniqueKey = remoteMessage.data[KEY_UNIQUE_KEY]
        // Pushes without a uniqueKey skip Galvenor entirely.
        if (uniqueKey.isNullOrEmpty()) {
            return
        }

        Intent(applicationContext, MainActivity::class.java).apply {
            putExtra("isOpenedFromPush", true)
        }
        val pushCoroutines = PushCoroutines.instance
        val appContext = applicationContext
        val result = runCatching {
            pushCoroutines.initialize(appContext)
            GalvenorIdentifier.instance.update(appContext, uniqueKey)

            val isFirstInitialization = try {
                ResultUtils.valueOrFallback(
                    runCatching {
                        val preferences = PreferencesHolder.preferences
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property preferences has not been initialized"
                            )
                        // When the key is absent, getBoolean returns true, so nothing is queued
                        // until some code stores false under this key.
                        preferences.getBoolean("key_is_first_initialization", true)
                    },
                    BooleanFallback(true)
                )
            } catch (e: Throwable) {
                ResultUtils.valueOrFallback(Result.failure<Boolean>(e), FallbackLambda.instance)
            }
            // With the flag absent or true, the push only updates GalvenorIdentifier.
            // SaveFirstInitTask is built with the application context and the uniqueKey and handed
            // over together with PushCoroutines.scope.
            if (!isFirstInitialization) {
                kotlinx.coroutines.a_2.b(
                    PushCoroutines.scope,
                    null,
                    0,
                    SaveFirstInitTask(pushCoroutines, null, appContext, uniqueKey),
                    3,
                    null
                )
            }
        }
        // handleFailure receives the result of the whole block, including any failure from
        // initialize or update.
        ResultUtils.handleFailure(result)
    }

    /**
     * The topic subscription, analytics, the Firebase, subscriptions and chat updates run for
     * every token, even a blank one. Only the PushCoroutines work below checks the trimmed token,
     * so "  " trims to empty and skips it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG")

        analytics.setPushToken(token)

        firebaseRepository.saveToken(token)

        subscriptionsInteractor.repository.updatePushToken(token)

        // The chat refresh is posted to the main looper, so it runs after this method returns and
        // not in line with the calls above.
        Handler(Looper.getMainLooper()).post { chatInteractor.repository.refreshPushToken() }

        val pushCoroutines = PushCoroutines.instance
        // A local copy of the injected context is taken, and this copy is what initialize and
        // SaveTokenTask receive.
        val context = context
        val result = runCatching {
            if (token.trim().isNotEmpty()) {
                pushCoroutines.initialize(context)

                val isFirstInitialization = try {
                    ResultUtils.valueOrFallback(
                        runCatching {
                            val preferences = PreferencesHolder.preferences
                                ?: throw UninitializedPropertyAccessException(
                                    "lateinit property preferences has not been initialized"
                                )
                            preferences.getBoolean("key_is_first_initialization", true)
                        },
                        BooleanFallback(true)
                    )
                } catch (e: Throwable) {
                    ResultUtils.valueOrFallback(Result.failure<Boolean>(e), FallbackLambda.instance)
                }
                // As with Galvenor, the token is saved only once the first initialization has been
                // recorded as done.
                if (!isFirstInitialization) {
                    kotlinx.coroutines.a_2.b(
                        PushCoroutines.scope,
                        null,
                        0,
                        SaveTokenTask(pushCoroutines, null, token, context),
                        3,
                        null
                    )
                }
            }
        }
        ResultUtils.handleFailure(result)
    }

    /**
     * getPushMessage lives in the companion, so it can be called through the class name without a
     * service instance.
     */
    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        const val KEY_IMAGE_URL = "imageUrl"
        private const val KEY_URL = "clickUrl"
        private const val KEY_UNIQUE_KEY = "uniqueKey"
        private const val KEY_MSG_ID = "msg_id"
        private const val KEY_KIND = "kind"
        private const val KEY_PAYLOAD = "payload"
        private const val KEY_EXCHANGE = "exchange"

        fun getPushMessage(
            title: String,
            message: String,
            imageUrl: String,
            data: Map<String, String>,
            isWebim: Boolean = false
        ): PushMessage {

            // The lookup order is uniqueKey, then msg_id, then a generated key. For example, a
            // currentTimeMillis of 1000 and a random 42 give "1000_42". The suffix range 0..100 is
            // inclusive, so two pushes in the same millisecond can get the same key.
            val uniqueKey = data[KEY_UNIQUE_KEY] ?: data[KEY_MSG_ID]
            ?: "${System.currentTimeMillis()}_${(0..100).random()}"
            var localUrl: String = data[KEY_URL] ?: ""
            // The data kind is used as it stands unless this is a Webim push. The payload JSON is
            // consulted only when the data has no kind and the payload is non-empty.
            var kind: String = data[KEY_KIND] ?: ""
            val exchange: String = data[KEY_EXCHANGE] ?: ""
            val payload: String = data[KEY_PAYLOAD] ?: ""
            // For Webim pushes the data "message" value is read as JSON, any kind from the data is
            // replaced, and url is set to CHAT_DEEPLINK whatever clickUrl held.
            if (isWebim) {
                val messageJsonData = data[KEY_MESSAGE]
                // kind comes only from the Webim message JSON, empty when it can't be read
                kind = try {
                    Gson().fromJson(messageJsonData, JsonObject::class.java)
                        .E("kind")
                        ?.u() ?: ""
                } catch (e: Exception) {
                    ""
                }
                localUrl = CHAT_DEEPLINK
            } else if (kind.isEmpty() && payload.isNotEmpty()) {
                // kind stays empty when the payload JSON can't be read
                kind = try {
                    Gson().fromJson(payload, JsonObject::class.java)
                        .E("kind")
                        ?.u() ?: ""
                } catch (e: Exception) {
                    ""
                }
            }

            // Every field is a non-null string. Absent keys become "", and uniqueKey always has
            // one of the three values described above.
            return PushMessage(
                title = title,
                message = message,
                kind = kind,
                url = localUrl,
                imageUrl = imageUrl,
                uniqueKey = uniqueKey,
                payload = payload,
                exchange = exchange
            )
        }

        /**
         * Every Webim push gets this value as its url.
         */
        private const val CHAT_DEEPLINK: String = "melvilor://chat"
    }
}
