/*
 * Fetches bindings as a raw string from the repository on the IO dispatcher.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository

class FetchBindingsUseCase(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Returns the repository's string unchanged.
     */
    suspend operator fun invoke(): String = withContext(ioDispatcher) {
        paymentBindingsRepository.fetchBindings()
    }
}
