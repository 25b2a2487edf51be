/*
 * Huawei push counterpart of FirebaseMessagingServiceImpl. Incoming messages go to the PushHandler
 * field. A new token is handled only when isPushEnabled returns true. The token is then saved and
 * sent to the subscriptions repository with true. When an application context exists, it is also
 * handed to the Galvenor SDK and AppsFlyer. Unlike the Firebase service, this one does no topic
 * subscription and no chat update.
 */
package ru.melvilor.dmbonus.push

import cloud.galvenor.mobile_sdk.s
import cloud.galvenor.mobile_sdk.u0
import com.appsflyer.AppsFlyerLib
import com.huawei.hms.push.RemoteMessage
import ru.melvilor.dmbonus.domain.push.PushRepository
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor

class HuaweiMessagingServiceImpl : HiltHuaweiMessagingService(), PushService {

    lateinit var messagingServiceDelegate: PushHandler
    lateinit var pushTokenRepository: PushRepository
    lateinit var subscriptionsInteractor: SubscriptionsInteractor


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messagingServiceDelegate.handleRemoteMessage(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        val isHuaweiDevice = pushTokenRepository
            .isPushEnabled()

        if (isHuaweiDevice) {
            pushTokenRepository.saveToken(token)
            subscriptionsInteractor.subscriptionsRepository.updatePushToken(token, true)

            // The context is read only inside the enabled branch. Without one, the token is still
            // saved and reported.
            val appContext = applicationContext
            if (appContext != null) {
                // Hands the new token over to the Galvenor SDK
                val galvenor = s.a_5
                cloud.galvenor.mobile_sdk.utils.d.a.d(u0(appContext, galvenor, token))
                // When getInstance() returns null, AppsFlyer is skipped without an error.
                AppsFlyerLib.getInstance()?.updateServerUninstallToken(appContext, token)
            }
        }
    }
}
