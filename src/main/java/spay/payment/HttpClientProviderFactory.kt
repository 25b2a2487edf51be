/*
 * Dagger factory that builds a new HttpClientProvider on every get from a TrustConfig, an
 * OkHttpClient.Builder and a FeaturesHandler, each fetched from its provider at that moment;
 * nothing is cached here, so whether those parts are shared between results depends only on the
 * providers.
 */
package spay.payment

import okhttp3.OkHttpClient

class HttpClientProviderFactory(
    private val sslInteractor: dagger.internal.Provider<TrustConfig>,
    okHttpBuilder: dagger.internal.Provider<OkHttpClient.Builder>,
    featuresHandler: dagger.internal.Provider<FeaturesHandler>
) : dagger.internal.Factory<HttpClientProvider> {
    private val okHttpBuilder: javax.inject.Provider<OkHttpClient.Builder> = okHttpBuilder
    private val featuresHandler: javax.inject.Provider<FeaturesHandler> = featuresHandler

    override fun get(): HttpClientProvider {
        val sslInteractorInstance: TrustConfig = sslInteractor.get()
        val okHttpBuilderInstance: OkHttpClient.Builder = okHttpBuilder.get()
        val featuresHandlerInstance: FeaturesHandler = featuresHandler.get()

        return HttpClientProvider(
            sslInteractorInstance,
            okHttpBuilderInstance,
            featuresHandlerInstance
        )
    }
}
