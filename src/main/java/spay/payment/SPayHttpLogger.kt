/*
 * Forwards each OkHttp logging line, together with the SDK init config, to a LogRequestAction that
 * is invoked at once.
 */
package spay.payment

import okhttp3.logging.HttpLoggingInterceptor

internal class SPayHttpLogger(
    val loggingContract: LoggingContract,
    val merchantOptionsRepository: MerchantOptionsRepository
) : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Logging requires the SDK to have been initialized with a config
        val sdkInitConfig = (merchantOptionsRepository as MerchantOptionsRepositoryImpl).config
            ?: throw SdkNotInitializedError.instance

        LogRequestAction(
            this,
            sdkInitConfig,
            message,
        ).invoke()
    }
}
