/*
 * Checks whether every newly received cookie appears, with the same name and value, in a stored
 * cookie string, and logs a non-fatal Crashlytics exception when one is missing.
 * checkCookiesNotSavedError is the entry point: it parses the stored string against the URL and
 * compares. On a mismatch, report attaches the device id, both cookie sets and the URL as custom
 * keys before recording.
 */
package ru.melvilor.dmbonus.network.reporter

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import okhttp3.Cookie
import okhttp3.HttpUrl
import ru.melvilor.dmbonus.ext.setDefaultCustomKeys
import ru.melvilor.dmbonus.preferences.AppPreferences

class NetworkErrorReporter(private val dmPreferences: AppPreferences) {

    companion object {
        private const val ERROR_KEY = "Cookies not saved"
        private const val LOG_TAG = "NetworkErrorReporter"
    }

    class CookiesNotSavedException : RuntimeException()

    /**
     * Read from preferences on the first report only, then reused.
     */
    private val deviceId: String by lazy { dmPreferences.getDeviceId() }

    private fun isNewCookiesSaved(url: HttpUrl, newCookies: List<Cookie>, savedCookiesString: String): Boolean {
        // Pieces that Cookie.parse rejects are dropped. Any thrown exception gives an empty list,
        // so every non-empty newCookies then counts as unsaved.
        val savedCookies: List<Cookie> = runCatching {
            savedCookiesString.split(";").mapNotNull { Cookie.parse(url, it) }
        }.getOrDefault(emptyList())
        // An empty newCookies passes all(), so nothing is reported. Example: new [a=1] against
        // saved "a=2" fails because the values differ.
        return newCookies.all { newCookie ->
            savedCookies.any { saved -> saved.name == newCookie.name && saved.value == newCookie.value }
        }
    }

    private fun report(url: HttpUrl, newCookies: List<Cookie>, savedCookiesString: String) {
        Firebase.crashlytics.setDefaultCustomKeys()

        // Keys are set before recordException so they are attached to this report.
        Firebase.crashlytics.setCustomKeys {
            key("device-id", deviceId)
            key("error", ERROR_KEY)
            key("network-cookies-new", newCookies.toString())
            key("network-cookies-saved", savedCookiesString)
            key("network-cookies-url", url.toString())
        }

        Firebase.crashlytics.recordException(CookiesNotSavedException())
    }

    fun checkCookiesNotSavedError(url: HttpUrl, newCookies: List<Cookie>, savedCookiesString: String) {
        if (!isNewCookiesSaved(url, newCookies, savedCookiesString)) report(url, newCookies, savedCookiesString)
    }
}
