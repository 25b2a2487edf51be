/*
 * Receives Firebase push messages and tokens for the app. Every message goes through an optional
 * uniqueKey step and then to GalvenorPushMessageGenerationDelegate.handleFirebaseMessage. A new
 * token is acted on only while Huawei push is disabled. In that case it is saved and sent to
 * subscriptions, a runnable is posted to the main thread, and AppsFlyer's uninstall token is
 * updated. The injected fields are lateinit, so these callbacks need injection to have happened
 * first.
 */
package ru.melvilor.dmbonus.push

import android.os.Handler
import android.os.Looper

import cloud.galvenor.mobile_sdk.L
import cloud.galvenor.mobile_sdk.V
import cloud.galvenor.mobile_sdk.t

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.v

import javax.inject.Inject

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.chat.ChatInteractor
import ru.melvilor.dmbonus.domain.push.PushRepository as PushTokenRepository
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.utils.ErrorLogger

class GalvenorFirebasePushMessagingService : BaseFirebaseMessagingService() {

    @Inject
    lateinit var pushTokenRepository: PushTokenRepository

    @Inject
    lateinit var chatRepository: ChatInteractor

    @Inject
    lateinit var subscriptionsInteractor: SubscriptionsInteractor

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var galvenorPushMessageGenerationDelegate: GalvenorPushMessageGenerationDelegate

    /**
     * The uniqueKey goes to Galvenor only when it is present and non-empty. The delegate receives
     * every message either way.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.data["uniqueKey"]?.let {
            if (it.isNotEmpty()) {
                cloud.galvenor.mobile_sdk.utils.d.d(L(applicationContext, t, it))
                val errorCode = ErrorLogger.ErrorCode.PUSH
            }
        }

        galvenorPushMessageGenerationDelegate.handleFirebaseMessage(context = this, message = remoteMessage)
    }

    /**
     * Handled here only while Huawei push is off. Otherwise GalvenorHuaweiMessagingService saves
     * the token, so only one provider stores it.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // When Huawei push is enabled the Firebase token is dropped: nothing is saved, and neither
        // subscriptions nor AppsFlyer receive it.
        if (!pushTokenRepository.isHuaweiPushEnabled()) {
            FirebaseMessaging.getInstance().i.r(v())
            pushTokenRepository.saveToken(token)
            // The second argument is false here and true in GalvenorHuaweiMessagingService, which
            // is the only difference between the two calls.
            subscriptionsInteractor.subscriptionsRepository.updatePushToken(token, false)
            // Posting to the main looper makes the runnable run on the main thread after
            // onNewToken returns, whatever thread delivers the token.
            Handler(Looper.getMainLooper()).post(OnNewTokenRunnable(this))
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
            applicationContext?.let {
                cloud.galvenor.mobile_sdk.utils.d.d(V(it, t, token))
                AppsFlyerLib.getInstance().updateServerUninstallToken(it, token)
            }
        }
    }


    companion object {

        const val DEFAULT_FLAG = 0
    }
}
