/*
 * Dagger factory that builds an OkHttp logging interceptor whose output goes through an
 * SPayHttpLogger made from the logging contract and merchant options repository.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Provider
import okhttp3.logging.HttpLoggingInterceptor

internal class LoggingInterceptorFactory(
    private val loggingContractProvider: Provider<LoggingContract>,
    private val optionsRepositoryProvider: Provider<MerchantOptionsRepository>,
) : Factory<HttpLoggingInterceptor> {

    override fun get(): HttpLoggingInterceptor = HttpLoggingInterceptor(
        logger = SPayHttpLogger(
            loggingContract = loggingContractProvider.get(),
            optionsRepository = optionsRepositoryProvider.get(),
        )
    )
        .setLevel(HttpLoggingInterceptor.Level.BODY)
        .also { dagger.internal.Preconditions.checkNotNullFromProvides(it) }
}
