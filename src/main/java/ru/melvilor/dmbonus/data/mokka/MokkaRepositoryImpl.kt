/*
 * Fetches a registration iframe URL from the payment API, posting a fixed back URL with the
 * current token.
 */
package ru.melvilor.dmbonus.data.mokka

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.mokka.MokkaRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.mokka.MokkaRequest
import ru.melvilor.dmbonus.network.payment.PaymentApi

class MokkaRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val paymentApi: PaymentApi,
    private val ioDispatcher: CoroutineDispatcher
) : MokkaRepository {

    /**
     * withContext moves the network call onto ioDispatcher, and the block's value, the iframeUrl,
     * becomes the result.
     */
    override suspend fun getMokkaUrl() = withContext(ioDispatcher) {
        // Every request carries this same back URL.
        val request = MokkaRequest("https://shop.example/back-url")
        paymentApi.getMokkaRegistrationUrl(tokenRepository.fetchToken(false), request).iframeUrl
    }
}
