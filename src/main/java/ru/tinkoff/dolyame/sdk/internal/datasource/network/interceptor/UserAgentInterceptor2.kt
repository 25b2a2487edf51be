/*
 * Sets the User-Agent of every request to "sdk_android_" followed by the SDK version name;
 * header() replaces any value already present rather than adding a second one.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider

internal class UserAgentInterceptor2(
    private val versionProvider: VersionProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .header("User-Agent", "sdk_android_" + versionProvider.getSdkVersionName())
                .build()
        )
    }
}
