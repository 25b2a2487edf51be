package ru.melvilor.dmbonus.navigation.common.api

import android.content.Intent
import android.net.Uri
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType

interface AppNavigator {

    fun attachActivity(activity: MainActivity)

    fun getSessionId(): String?

    fun isEnabled(): Boolean

    fun refresh()

    fun reset()

    fun isLoggedIn(): Boolean

    fun handleBack()

    fun dismiss()

    fun openDeepLink(deepLink: String)

    /**
     * onDismiss is optional and receives the Exception as its argument.
     */
    fun startForResult(intent: Intent, onDismiss: ((Exception) -> Unit)?)

    fun openUri(uri: Uri)

    fun tryLaunch(intent: Intent): Boolean

    fun clearCache()

    fun retry()

    /**
     * Opens the url in a browser. By default the system picks the browser (not silent), a missing
     * one is not reported to the caller (not propagated), and the link type is OTHER.
     */
    fun openUrl(
        url: String,
        silent: Boolean = false,
        propagate: Boolean = false,
        reason: ExternalLinkType = ExternalLinkType.OTHER
    )

    fun sendEmail(onError: (Exception) -> Unit)

    fun openChannelNotificationSettings(channelId: String)

    fun isReady(): Boolean

    fun canResolve(intent: Intent): Boolean

    fun saveValue(name: String, value: String)

    fun hasPermissions(permissions: List<String>): Boolean

    fun isUriSupported(uri: Uri): Boolean

}
