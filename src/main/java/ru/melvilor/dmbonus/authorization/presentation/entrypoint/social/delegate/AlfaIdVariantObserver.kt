/*
 * Reacts to the social variant chosen on the terms sheet. It is registered by AlfaIdAuthDelegate
 * under its result key. Only the AlfaId variant opens a web view on the launcher. The view loads
 * an OpenID Connect authorization-code request with the fixed scopes and a new random state.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import android.net.Uri
import androidx.lifecycle.Observer
import java.util.UUID
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.SocialAuthLauncher
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

/**
 * Наблюдатель выбранного варианта авторизации, для Alfa ID открывает страницу входа.
 */
class AlfaIdVariantObserver(private val delegate: AlfaIdAuthDelegate) : Observer<AuthVariantSocialModel> {
    override fun onChanged(variant: AuthVariantSocialModel) {
        // Any other variant is ignored, so only the AlfaId choice opens the page.
        if(variant is AuthVariantSocialModel.AlfaId) {
            delegate.alfaAuthVariantLauncher
                .openWebView()
        }
    }

    /**
     * Метод для открытия WebView-окна
     * Используется [WebViewOpener]
     */
    private fun SocialAuthLauncher.openWebView() {
        // reduce joins the scopes with spaces, giving "openid profile email phone" as OAuth
        // expects. The list is fixed and non-empty, so reduce cannot fail on an empty list.
        val scopes = listOf("openid", "profile", "email", "phone")
        // A new UUID is generated as state on every opening. The close argument repeats the
        // redirect_uri value, and the close button is hidden.
        navWebView.openWebView(
            url = Uri.Builder()
                .scheme("https")
                .authority("id.alfabank.ru")
                .appendPath("oidc")
                .appendPath("authorize")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", "ALFA_ID_CLIENT_ID")
                .appendQueryParameter("redirect_uri", "https://pet-shop.example")
                .appendQueryParameter("scope", scopes.reduce { prev, curr -> "$prev $curr" })
                .appendQueryParameter("state", UUID.randomUUID().toString())
                .build().toString(),
            close = "https://pet-shop.example",
            closeBtnArgs = CloseBtnArgs.Hidden
        )
    }
}
