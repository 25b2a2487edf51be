/*
 * Connects OkHttp's cookie handling to Android's WebView CookieManager, so HTTP calls and web
 * views read and write one cookie store. Requests read the stored cookie header for the URL and
 * parse it piece by piece. Responses write each cookie back and flush it to storage. The
 * synchronized methods share this instance's lock.
 */
package ru.melvilor.dmbonus.network.shop

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import ru.melvilor.dmbonus.utils.AppConfig

class ShopCookieHandler : CookieJar {

    private val cookieManager = CookieManager.getInstance()

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // getCookie returns one "a=1; b=2" header string, or null when nothing is stored, and null
        // ends as an empty list.
        return cookieManager.getCookie(url.toString())?.let {
            if (it.isEmpty()) return emptyList()
            // A part that Cookie.parse rejects is skipped.
            it.split(";").mapNotNull { Cookie.parse(url, it) }
        } ?: emptyList()
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // toString gives each cookie's full Set-Cookie form, so attributes such as expiry and path
        // are stored with it.
        cookies.forEach { cookieManager.setCookie(url.toString(), it.toString()) }
        cookieManager.flush()
    }

    @Synchronized
    internal fun setAcceptCookie() {
        cookieManager.setAcceptCookie(true)
    }

    @Synchronized
    fun purge() {
        // A null callback means completion is not awaited; flush then persists the emptied store.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    fun clearAll() {
        cookieManager.removeAllCookies {}
    }

    @Synchronized
    fun setServerTrace() {
        // Both cookies are set only for the site URL, so only requests to that site carry them.
        cookieManager.setCookie(AppConfig.siteUrl, "melvilor_feature_logging=LOGGING_TOKEN_PLACEHOLDER")
        cookieManager.setCookie(AppConfig.siteUrl, "melvilor_feature_logging_response_body=RESPONSE_BODY_TOKEN_PLACEHOLDER")
    }
}
