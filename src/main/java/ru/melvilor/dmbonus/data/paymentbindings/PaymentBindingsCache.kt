/*
 * Keeps the latest payment bindings in memory for five seconds, using the given dispatcher.
 */
package ru.melvilor.dmbonus.data.paymentbindings

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import ru.melvilor.dmbonus.domain.storage.core.MutexProvider
import ru.melvilor.dmbonus.domain.storage.memory.ExpiringMemoryStorage
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import kotlinx.coroutines.CoroutineDispatcher

class PaymentBindingsCache(
    dispatcher: CoroutineDispatcher
) : MutexProvider,
    ExpiringMemoryStorage<PaymentBindingsModel>(5L, TimeUnit.SECONDS, dispatcher) {
    /**
     * Each cache instance owns its own lock, which fulfils MutexProvider.
     */
    override val mutex: Mutex = Mutex()
}
