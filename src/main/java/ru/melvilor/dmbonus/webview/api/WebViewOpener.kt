/*
 * Contract for opening a URL in the app's web view with title, layout and close-button options. A
 * default method builds a sign-in authorization URL that requests a code response.
 */
package ru.melvilor.dmbonus.webview.api

import android.net.Uri
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

interface WebViewOpener {

    /**
     * Only url and closeBtnArgs lack defaults. Other options default to a modal, fullscreen in-app
     * page with a back button.
     */
    fun openWebView(
        url: String,
        title: String? = null,
        isFullscreen: Boolean = true,
        isModal: Boolean = true,
        subtitle: String? = null,
        showBackButton: Boolean = true,
        closeBtnArgs: CloseBtnArgs,
        openExternally: Boolean = false
    )

    /** VK ID's sign-in page, whose code the web view hands back at the store's VK address. */
    fun openVkAuthorization() = openWebView(
        url = Uri.Builder()
            .scheme("https")
            .authority("id.vk.ru")
            .appendPath("authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_VK_CLIENT_ID")
            .appendQueryParameter("redirect_uri", "https://shop.example/auth/vk/")
            .appendQueryParameter("scope", "vkid.personal_info phone email")
            .build()
            .toString(),
        closeBtnArgs = CloseBtnArgs.Default
    )
}
