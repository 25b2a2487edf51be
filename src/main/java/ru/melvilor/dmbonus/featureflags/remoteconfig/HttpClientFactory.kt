package ru.melvilor.dmbonus.featureflags.remoteconfig

import okhttp3.OkHttpClient
import ru.melvilor.core.featureflag.remoteconfig.unleash.HttpClientProvider
import ru.melvilor.dmbonus.utils.network.UnsafeHttpClientFactory

class HttpClientFactory : HttpClientProvider {

    override fun getHttpClient(): OkHttpClient {
        return UnsafeHttpClientFactory.createTrustAllClientBuilder().build()
    }
}
