package ru.melvilor.dmbonus.navigation.common.api

import android.content.Intent
import android.net.Uri
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.debugmenu.presentation.UiDemoConfigBuilder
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

    fun configureUiDemo(config: UiDemoConfigBuilder?)

    fun openUrl(url: String)

    /**
     * By default no touch-point id is added, the call is not a retry, and the link type is OTHER.
     */
    fun openExternal(
        url: String,
        addTouchPointId: Boolean = false,
        isRetry: Boolean = false,
        externalLinkType: ExternalLinkType = ExternalLinkType.OTHER
    )

    fun isReady(): Boolean

    fun canResolve(intent: Intent): Boolean

    fun saveValue(name: String, value: String)

    fun hasPermissions(permissions: List<String>): Boolean

    fun isUriSupported(uri: Uri): Boolean

}
