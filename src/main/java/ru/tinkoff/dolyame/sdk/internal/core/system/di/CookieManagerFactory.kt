/*
 * Singleton initializer that returns the process-wide WebView CookieManager, so SystemModule gets
 * it only on first access.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import android.webkit.CookieManager

internal class CookieManagerFactory private constructor() : () -> CookieManager {
    override operator fun invoke(): CookieManager = CookieManager.getInstance()

    companion object {
        val instance: CookieManagerFactory = CookieManagerFactory()
    }
}
