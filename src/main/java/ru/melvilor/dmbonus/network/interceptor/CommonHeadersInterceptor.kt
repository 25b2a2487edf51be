/*
 * Sets the origin, requested-with and user-agent headers on every request. The values are rebuilt
 * from the domain, version name and server environment each time, so a change in preferences shows
 * from the next request on.
 */
package ru.melvilor.dmbonus.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppConfig

class CommonHeadersInterceptor(
    private val buildConfigProvider: BuildConfigProvider,
    private val dmPreferences: AppPreferences
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder().apply {
                // header() replaces any value already set under this name, so the request ends
                // with a single value shaped domain/versionName/environment.
                header("X-DM-Origin-Service", "${AppConfig.defaultDomain}/${buildConfigProvider.versionName}/${dmPreferences.server.environment}")
                header("X-Requested-With", "storeapp-android")

                header("User-Agent", "${AppConfig.defaultDomain}/${buildConfigProvider.versionName}")
            }.build()
        )
    }
}
