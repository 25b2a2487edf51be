/*
 * Adds a payment binding from a quick-pay account by calling the repository on the IO dispatcher.
 * It forwards only the subscription token and member id.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository
import ru.melvilor.dmbonus.model.payment.QuickPayAccountModel

class AddBindingUseCase(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Suspends until the repository call finishes; failures propagate to the caller.
     */
    suspend operator fun invoke(account: QuickPayAccountModel) = withContext(ioDispatcher) {
        paymentBindingsRepository.addBinding(
            subscriptionToken = account.subscriptionToken,
            memberId = account.memberId
        )
    }
}
