package ru.melvilor.dmbonus

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the last deep link that AppsFlyer resolved (null once MainViewModel has handled it). */
class AppsFlyerDeepLinkHandler(appsFlyer: AppsFlyerLib) : DeepLinkListener {

    val deepLinkState = MutableStateFlow<String?>(null)

    init {
        appsFlyer.subscribeForDeepLink(this)
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status == DeepLinkResult.Status.FOUND) {
            deepLinkState.value = result.deepLink?.deepLinkValue
        }
    }
}
