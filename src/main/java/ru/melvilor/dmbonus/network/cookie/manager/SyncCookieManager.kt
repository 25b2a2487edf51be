/*
 * Keeps java.net cookie handling and the Android WebView cookie jar in step. Set-Cookie headers
 * from responses are saved to the wrapped CookieStore, then copied into the WebView manager, which
 * is flushed to storage. For requests, both sources are read and the one with the longer dm_s
 * session value wins. Any failure is printed and becomes a null result or a skipped write.
 */
package ru.melvilor.dmbonus.network.cookie.manager

import android.webkit.CookieManager as WebkitCookieManager
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.network.cookie.manager.extension.COOKIE_KEY
import ru.melvilor.dmbonus.network.cookie.manager.extension.SET_COOKIE_KEY
import ru.melvilor.dmbonus.network.cookie.manager.extension.getCookie

class SyncCookieManager(
    store: CookieStore,
    policy: CookiePolicy,
    private val config: BuildConfigProvider,
    private val manager: WebkitCookieManager
) : CookieManager(store, policy) {

    init {
        // Without this, the WebView manager would refuse the cookies that put copies in.
        manager.setAcceptCookie(true)
    }

    /**
     * Возвращает значение сессионной cookie из переданной карты, в иных случаях возвращает пустую строку
     */
    private fun getSession(cookies: Map<String, List<String>>): String =
        cookies.getCookie("dm_s")

    override fun get(uri: URI?, headers: Map<String, List<String>>?): Map<String, List<String>>? {
        val path = uri?.toString()
        if (path == null || headers == null) {
            return null
        }
        return try {
            val cookiesFromStore = super.get(uri, headers)
            // The WebView gives back one header-style string for the URL, which is wrapped here as
            // a single Cookie entry; null becomes an empty map.
            val cookiesFromWebkit = manager.getCookie(path)?.let {
                hashMapOf(COOKIE_KEY to listOf(it))
            }.orEmpty()
            val storeSession = getSession(cookiesFromStore)
            val webkitSession = getSession(cookiesFromWebkit)
            // Example: a 32-character dm_s value in the store and none in the WebView returns the
            // store map. Equal lengths, including both empty, also favour the store.
            when {
                webkitSession.length < storeSession.length -> cookiesFromStore
                webkitSession.length > storeSession.length -> cookiesFromWebkit
                else -> cookiesFromStore
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    override fun put(uri: URI?, headers: Map<String, List<String>>?) {
        val path = uri?.toString()
        if (path == null || headers == null) {
            return
        }
        try {
            super.put(uri, headers)
            // Only keys spelled exactly Set-Cookie are copied, and each value is set as one cookie
            // string.
            headers.filter {
                it.key == SET_COOKIE_KEY
            }.flatMap {
                it.value
            }.onEach {
                manager.setCookie(path, it)
            }
            manager.flush()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
