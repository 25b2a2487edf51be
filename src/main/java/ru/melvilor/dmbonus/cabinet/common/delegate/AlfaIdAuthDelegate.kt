package ru.melvilor.dmbonus.cabinet.common.delegate

import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.linkedsocial.SocialAccountLinker
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import java.util.UUID

/**
 * The profile's Alfa ID link: Alfa ID's sign-in page opens in the app's web view, and the code of
 * the address it returns to is linked to the user's account.
 */
class AlfaIdAuthDelegate(
    private val exchanger: Exchanger,
    private val navWebView: WebViewOpener,
    private val socialAccountLinker: SocialAccountLinker,
) : BaseDelegate() {

    fun startAuth() {
        // A back address left from an earlier attempt is dropped before the new page opens.
        exchanger.remove(BACK_URL_KEY)
        val state = UUID.randomUUID().toString()
        exchanger.observe(BACK_URL_KEY, Observer<String?> { backUrl ->
            val code = backUrl?.let { Uri.parse(it) }?.takeIf { it.getQueryParameter("state") == state }?.getQueryParameter("code") ?: return@Observer
            delegateScope.launch {
                runCatching { socialAccountLinker.linkSocial(SocialAuthType.ALPHA, code, REDIRECT_URI).await() }
            }
        })
        val url = Uri.Builder()
            .scheme("https")
            .authority("id.alfabank.ru")
            .appendPath("oidc")
            .appendPath("authorize")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("client_id", "YOUR_ALFA_ID_CLIENT_ID")
            .appendQueryParameter("redirect_uri", REDIRECT_URI)
            .appendQueryParameter("scope", "openid profile email phone")
            .appendQueryParameter("state", state)
            .build()
            .toString()
        navWebView.openWebView(url, closeBtnArgs = CloseBtnArgs.Default)
    }

    private companion object {
        /** The key under which the web view hands back the address it was redirected to. */
        const val BACK_URL_KEY = "DM_WEBVIEW_BACK_URL_KEY"
        const val REDIRECT_URI = "https://shop.example"
    }
}
