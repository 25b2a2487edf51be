/*
 * Reads and writes cookies through the java.net CookieManager's store, keyed by URL. setCookie
 * checks getCookieValue first, so a key that already has a non-empty value is never overwritten.
 */
package ru.melvilor.dmbonus.data.cookies

import ru.melvilor.dmbonus.domain.cookies.CookieStore2
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI

class CookieStorage(
    val netManager: CookieManager,
    val webCookieManager: android.webkit.CookieManager?,
) : CookieStore2 {

    override fun setCookie(url: String, key: String, value: String) {
        if (url.isEmpty()) return
        if (getCookieValue(url, key).isNullOrEmpty()) {
            kotlin.runCatching {
                netManager.cookieStore.apply {
                    // The new cookie borrows the domain of the first cookie already stored for
                    // this URI. If the store holds none for it, or that cookie has no domain,
                    // nothing is added.
                    val uri = URI.create(url)
                    get(uri).firstOrNull()?.let { first ->
                        first.domain?.let { allowedDomain ->
                            add(uri, HttpCookie(key, value).apply { domain = allowedDomain })
                        }
                    }
                }
            }.onFailure(Throwable::printStackTrace)
        }
    }

    fun getCookieValue(url: String, key: String): String? {
        // A malformed URL makes URI.create throw. runCatching turns that into null, the same
        // result as a missing key.
        return kotlin.runCatching {
            netManager.cookieStore.get(URI.create(url))
        }.getOrNull()?.firstOrNull { it.name == key }?.value
    }
}
