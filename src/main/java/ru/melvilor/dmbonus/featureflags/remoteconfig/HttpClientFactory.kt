/*
 * Gives the Unleash client an OkHttpClient built from
 * UnsafeHttpClientFactory.createTrustAllClientBuilder; each read of httpClient builds a new
 * client.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

import okhttp3.OkHttpClient
import ru.melvilor.core.featureflag.remoteconfig.unleash.HttpClientProvider
import ru.melvilor.dmbonus.utils.network.UnsafeHttpClientFactory

class HttpClientFactory : HttpClientProvider {

    override val httpClient: OkHttpClient
        get() = UnsafeHttpClientFactory.createTrustAllClientBuilder().build()
}
