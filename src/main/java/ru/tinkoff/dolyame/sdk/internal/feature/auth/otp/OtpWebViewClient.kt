package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlinx.coroutines.launch
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ErrorScreen

internal class OtpWebViewClient(private val fragment: OtpFragment) : WebViewClient() {

    private var ssoSession: String? = null

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val viewModel = fragment.viewModel
        val deepLink = url?.let { Uri.parse(it) }
        // Auth callback deep link: bnplsdk://auth/callback
        return if (deepLink != null && deepLink.scheme == "bnplsdk" && deepLink.host == "auth" && deepLink.path == "/callback") {
            val error = runCatching { deepLink.getQueryParameter("error") }.getOrNull()
            if (error != null) {
                val errorDescription = runCatching { deepLink.getQueryParameter("error_description") }.getOrNull()
                (viewModel.logger as DolyameLogger).regularFilter.write(5, null, "sso", "Error from registration web view: error=$error, description=$errorDescription", null)
                val router = viewModel.router
                router.replaceScreen(FragmentScreen(fragmentCreator =
                    ErrorScreen(error)))
                return true
            }
            // A callback with neither error nor code is left to the default handler. So is a
            // callback that arrives before any finished page exposed an SSO_SESSION cookie.
            val code = runCatching { deepLink.getQueryParameter("code") }.getOrNull() ?: return super.shouldOverrideUrlLoading(view, url)
            val ssoSessionId = ssoSession ?: return super.shouldOverrideUrlLoading(view, url)
            with(viewModel) {
                // launched lets login start at most once per view model, even if the callback
                // fires again.
                if (!launched.getAndSet(true)) {
                    viewModelScope.launch { LoginCoroutine(viewModel, code, ssoSessionId) }
                }
            }
            // Blanks the page after handing off the code, and returning true stops the WebView
            // from opening the custom-scheme URL itself.
            fragment.binding.webView.loadUrl("about:blank")
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // For the cookie string "a=1; SSO_SESSION=ab=c" the match is ("SSO_SESSION", "ab=c"),
        // because limit 2 keeps later "=" signs in the value. The field becomes null when no such
        // cookie exists.
        if (url != null) {
            // Picks the SSO session id out of the page's cookies
            ssoSession = fragment.cookieManager.getCookie(
                url
            )?.split(";")
                ?.asSequence()
                ?.map { it.split("=", limit = 2).let { parts -> parts[0] to parts.getOrElse(1) { "" } } }
                ?.find { it.first.trim() == "SSO_SESSION" }?.let {
                    it.second.trim()
                }
        }
    }
}
