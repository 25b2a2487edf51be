/*
 * Handles a button press by registering an observer under the back-URL key and then opening an
 * OpenID Connect authorization request in a web view. The same redirect value is sent in the
 * request and passed to openWebView.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.net.Uri
import java.util.UUID
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class AlfaBankAuthHandler(
    private val viewModel: PersonalDataViewModel,
    ) : (ButtonItem.State) -> Unit {
    override fun invoke(p1: ButtonItem.State) {
        val DM_WEBVIEW_BACK_URL_KEY = "DM_WEBVIEW_BACK_URL_KEY"
        val urlId = "https://shop.example"

        // The observer is registered before the web view opens, so it exists before anything can
        // be published under this key.
        viewModel.exchanger.registerObserver(DM_WEBVIEW_BACK_URL_KEY, T9ViewContainer(viewModel))

        // OpenID Connect authorization link; scopes are joined with spaces
        val scopes = listOf("openid", "profile", "email", "phone")
        // With the four scopes, reduce yields "openid profile email phone", and
        // appendQueryParameter encodes the spaces. Each press sends a fresh random UUID as state.
        val alfaBankUrl = Uri.Builder()
            .scheme("https")
            .authority("id.alfabank.ru")
            .appendPath("oidc")
            .appendPath("authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_ALFA_ID_CLIENT_ID")
            .appendQueryParameter("redirect_uri", urlId)
            .appendQueryParameter("scope", scopes.reduce { acc, scope -> "$acc $scope" })
            .appendQueryParameter("state", UUID.randomUUID().toString())
            .build()
            .toString()

        viewModel.webViewNavigator.openWebView(alfaBankUrl, null, urlId, false, CloseBtnArgs.Hidden, false)

    }
}
