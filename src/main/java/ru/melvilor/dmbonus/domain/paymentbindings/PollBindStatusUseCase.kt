/*
 * Polls the repository for the quick-pay binding status once per second until the status is no
 * longer AWAITING, then returns it. Errors other than cancellation and HTTP 404 are reported to
 * the crash reporter, and the loop retries. Cancellation and 404 responses propagate to the caller
 * and stop polling.
 */
package ru.melvilor.dmbonus.domain.paymentbindings

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.payment.model.BindQuickPayStatus
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository
import ru.melvilor.dmbonus.erroranalytics.CrashReporter

class PollBindStatusUseCase(
    val paymentBindingsRepository: PaymentBindingsRepository,
    val ioDispatcher: CoroutineDispatcher,
    val exceptionsProcessor: CrashReporter
) {

    suspend operator fun invoke(): BindQuickPayStatus = withContext(ioDispatcher) {
        // Starting as AWAITING guarantees at least one fetch.
        var status: BindQuickPayStatus = BindQuickPayStatus.AWAITING

        while (status == BindQuickPayStatus.AWAITING) {
            runCatching {
                // A null status counts as AWAITING; a thrown error leaves the previous AWAITING
                // value, so the next pass retries.
                status = paymentBindingsRepository.fetchBindStatus() ?: BindQuickPayStatus.AWAITING
            }.onFailure { tr ->
                when (tr) {
                    is CancellationException -> throw tr
                    is HttpException -> {
                        // A 404 ends polling with the exception; other codes, e.g. 500, are
                        // reported and retried after the delay.
                        if (tr.code() == 404) {
                            throw tr
                        } else {
                            exceptionsProcessor.report(tr, null)
                        }
                    }
                    else -> exceptionsProcessor.report(tr, null)
                }
            }

            if (status == BindQuickPayStatus.AWAITING) {
                //другой статус => полинг завершается при следующей проверке
                //status AWAITING => добавляем задержку и переходим к следующей итерации
                delay(1000)
            }
        }

        // This is always a status other than AWAITING.
        status
    }
}
