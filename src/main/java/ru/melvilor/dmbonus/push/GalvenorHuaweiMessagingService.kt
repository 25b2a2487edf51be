/*
 * Huawei (HMS) counterpart of the Firebase service. Each message goes through the same optional
 * uniqueKey step, read from dataOfMap, and then to handleHuaweiMessage on the shared delegate. New
 * tokens are handled only while Huawei push is enabled, which is the inverse of the Firebase
 * check, so for any one value of that setting only one of the two services acts on a new token.
 * Unlike the Firebase path, nothing is posted to the main thread.
 */
package ru.melvilor.dmbonus.push

import cloud.galvenor.mobile_sdk.L
import cloud.galvenor.mobile_sdk.V
import cloud.galvenor.mobile_sdk.t

import com.appsflyer.AppsFlyerLib
import com.huawei.hms.push.RemoteMessage

import javax.inject.Inject

import ru.melvilor.dmbonus.domain.push.PushRepository as PushTokenRepository
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor
import ru.melvilor.dmbonus.utils.ErrorLogger

class GalvenorHuaweiMessagingService : BaseHuaweiMessagingService() {

    @Inject
    lateinit var pushTokenRepository: PushTokenRepository

    @Inject
    lateinit var subscriptionsInteractor: SubscriptionsInteractor

    @Inject
    lateinit var galvenorPushMessageGenerationDelegate: GalvenorPushMessageGenerationDelegate

    /**
     * The uniqueKey goes to Galvenor only when it is present and non-empty. The delegate receives
     * every message either way.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.dataOfMap["uniqueKey"]?.let {
            if (it.isNotEmpty()) {
                cloud.galvenor.mobile_sdk.utils.d.d(L(applicationContext, t, it))
                val errorCode = ErrorLogger.ErrorCode.PUSH
            }
        }

        galvenorPushMessageGenerationDelegate.handleHuaweiMessage(context = this, message = remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // When Huawei push is disabled the whole token update is skipped, which leaves the
        // Firebase service to save its own token.
        if (pushTokenRepository.isHuaweiPushEnabled()) {
            // An empty token is not passed to Galvenor. It is still saved, sent to subscriptions
            // and sent to AppsFlyer.
            if (token.isNotEmpty()) {
                cloud.galvenor.mobile_sdk.utils.d.d(V(applicationContext, t, token))
            }
            pushTokenRepository.saveToken(token)
            // true here matches the Firebase service's call, which passes false.
            subscriptionsInteractor.subscriptionsRepository.updatePushToken(token, true)
            AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
            val message = "Update Huawei push token $token"
            val errorCode = ErrorLogger.ErrorCode.PUSH
        }
    }
}
