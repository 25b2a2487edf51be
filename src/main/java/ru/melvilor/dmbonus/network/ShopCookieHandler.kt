/*
 * Connects OkHttp's cookie handling to the Android WebView CookieManager, so HTTP calls and
 * WebViews share one cookie store. loadForRequest reads the stored header string for a URL and
 * parses each ";" part into a Cookie. saveFromResponse writes each cookie, flushes, then hands the
 * stored result to the error reporter. All methods but getCookieValue are @Synchronized on the
 * handler instance.
 */
package ru.melvilor.dmbonus.network

import android.webkit.CookieManager

import java.io.IOException

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

import ru.melvilor.dmbonus.network.reporter.NetworkErrorReporter

class ShopCookieHandler(
        private val networkErrorReporter: NetworkErrorReporter,
) : CookieJar {

    /**
     * Process-wide WebView cookie store that every method here reads or writes.
     */
    private val cookieManager: CookieManager = CookieManager.getInstance()

    @Synchronized
    private fun checkTraceCookies(domain: String): Boolean {
        // Cookies that cannot be read count as already containing the trace cookies
        return runCatching {
            cookieManager.getCookie(domain).split(";")
                    .any { it == FEATURE_LOGGING || it == FEATURE_LOGGING_RESPONSE }
        }.getOrNull() ?: true
    }

    /**
     * Returns the text after "key=" in the first matching part, e.g. key "a" on "x=1; a=2" gives
     * "2". A missing key, or any failure reading the store, yields null.
     */
    fun getCookieValue(domain: String, key: String): String? {
        val value = "$key="
        return try {
            cookieManager.getCookie(domain).split(";").forEach {
                // Trimming removes the space that follows each ";" in the stored string.
                val cur = it.trim()
                if (cur.startsWith(value)) return cur.removePrefix(value)
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    @Throws(IOException::class)
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookies = cookieManager.getCookie(urlString)
        // A null or empty header string means no cookies for this URL.
        return if (cookies != null && cookies.isNotEmpty()) {
            val options = cookies.split(";")
            options.mapNotNull { part ->
                // A part that Cookie.parse rejects is skipped.
                Cookie.parse(url, part)
            }
        } else {
            emptyList()
        }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()

        cookies.forEach {
            cookieManager.setCookie(urlString, it.toString())
        }
        // Flushes before reading back, so the reporter sees the store after these writes.
        cookieManager.flush()

        // The reporter gets the cookies from the response and the store's current string for this
        // URL.
        networkErrorReporter.checkCookiesNotSavedError(url, cookies, cookieManager.getCookie(urlString))
    }

    @Synchronized
    internal fun setAcceptCookie() {
        cookieManager.setAcceptCookie(true)
    }

    @Synchronized
    fun purge() {
        // The null callback means the removal result is not awaited.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    @Synchronized
    fun setServerTrace(domain: String?) {
        // Sets both trace cookies only for a non-empty domain where checkTraceCookies finds
        // neither. An unreadable store counts as already holding them, so nothing is added.
        if (!domain.isNullOrEmpty() && !checkTraceCookies(domain)) {
            cookieManager.setCookie(domain, FEATURE_LOGGING)
            cookieManager.setCookie(domain, FEATURE_LOGGING_RESPONSE)
        }
    }

    /**
     * These two cookie strings are set by setServerTrace and matched by checkTraceCookies.
     */
    private companion object {
        @Deprecated("cookies are using include2() in ktor")
        const val FEATURE_LOGGING = "melvilor_feature_logging=ST0JqMhnqKu6tt2P"

        @Deprecated("cookies are using include2() in ktor")
        const val FEATURE_LOGGING_RESPONSE = "melvilor_feature_logging_response_body=iOiYzIEQ9zp7OdS6"
    }
}
