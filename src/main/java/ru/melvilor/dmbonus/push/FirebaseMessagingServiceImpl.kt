/*
 * Firebase push service. Incoming messages go to the PushHandler field. A refreshed token is
 * handled only when isPushEnabled returns false. In that case the service subscribes to a topic,
 * saves the token, and reports it to the subscriptions repository. It then posts a chat update to
 * the main thread and, when an application context exists, hands the token to the Galvenor SDK and
 * AppsFlyer. Each lateinit field must be assigned before a callback uses it, or access throws.
 */
package ru.melvilor.dmbonus.push

import android.os.Handler
import android.os.Looper
import cloud.galvenor.mobile_sdk.u0
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import ru.melvilor.dmbonus.domain.chat.ChatDependencies
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor

class FirebaseMessagingServiceImpl : HiltFirebaseMessagingService(), PushService {

    lateinit var messagingServiceDelegate: PushHandler
    lateinit var pushTokenRepository: PushRepository
    lateinit var chatRepository: ChatDependencies
    lateinit var subscriptionsInteractor: SubscriptionsInteractor


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messagingServiceDelegate
            .handleRemoteMessage(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val appContext = applicationContext

        // Only a false result lets this service use its token. HuaweiMessagingServiceImpl acts on
        // the true result of the same call, so at most one service handles a given repository
        // state.
        val isHuaweiDevice = pushTokenRepository
            .isPushEnabled()

        if (isHuaweiDevice.not()) {
            FirebaseMessaging.getInstance().subscribeToTopic("PUSH_REMOTE_CONFIG")
            pushTokenRepository.saveToken(token)
            // The second argument is false here, where the Huawei service passes true.
            subscriptionsInteractor.subscriptionsRepository.updatePushToken(token, false)

            // The runnable gets this service and runs later on the main thread, not on the thread
            // calling onNewToken.
            Handler(
                Looper.getMainLooper()
            ).post(
                ChatUpdateRunnable(this)
            )

            // With no applicationContext the token is still saved, but Galvenor and AppsFlyer get
            // nothing.
            if (appContext != null) {
                // Hands the new token over to the Galvenor SDK
                val galvenor = cloud.galvenor.mobile_sdk.s.a_5
                cloud.galvenor.mobile_sdk.utils.d.a.d(u0(appContext, galvenor, token))
                // The ?. call skips the uninstall-token update when getInstance() yields null.
                AppsFlyerLib.getInstance()?.updateServerUninstallToken(appContext, token)
            }
        }
    }

}
