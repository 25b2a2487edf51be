/*
 * Lists payment methods and waits for an order's payment to reach a final status by polling the
 * repository. A Successful or Refund status completes the Completable. A failure status, or
 * running out of attempts, errors it with WaitCardPaymentException.
 */
package ru.melvilor.dmbonus.domain.payment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.domain.payment.WaitCardPaymentException
import java.util.concurrent.TimeUnit

/**
 * Получение способов оплаты и ожидание итогового статуса оплаты заказа
 */
class PaymentProcessingUseCase(
    val paymentRepository: PaymentRepository,
) {

    suspend fun getPaymentMethods() = paymentRepository.fetchPaymentMethods().methods

    /**
     * The counters below belong to this call, not to each subscription. Subscribing twice to the
     * result shares them.
     */
    fun waitForPaymentCompletion(orderId: String, paymanager: Boolean): Completable {
        val MAX_ATTEMPTS_COUNT = 5L
        var attempts = 1L
        // Задержка перед запросом растёт с номером попытки
        val timer = Single.defer {
            Single.timer(attempts * 1000L, TimeUnit.MILLISECONDS)
        }

        var onLastSuccessPaymentStatus: PaymentStatus? = null
        val repeatLoadsOrderStatus = Single.defer {
            // The count is bumped before each request. Rounds wait 1, 2, 3 and 4 seconds, which
            // allows at most four status requests.
            attempts++
            paymentRepository.observePaymentStatus(orderId, paymanager)
        }

        val tryPerform = timer
            .flatMap { repeatLoadsOrderStatus }
            .doOnSuccess { status -> onLastSuccessPaymentStatus = status }
            .toFlowable()
            .repeatUntil {
                // repeatUntil runs after each round. If observePaymentStatus errors, the error
                // ends the Completable with no retry.
                when (val latestPaymentStatus: PaymentStatus? = onLastSuccessPaymentStatus) {
                    is PaymentStatus.Successful, is PaymentStatus.Refund -> true
                    is PaymentStatus.InstorePlusDeliveryFailed -> throw WaitCardPaymentException(
                        errorMessage = "PaymentStatus is failed",
                        paymentStatus = latestPaymentStatus
                    )
                    is PaymentStatus.Failure -> throw WaitCardPaymentException(
                        errorMessage = "PaymentStatus is failed",
                        paymentStatus = latestPaymentStatus
                    )
                    else -> {
                        // After the fourth request, attempts is 5. A status that is still not
                        // final then throws instead of polling again.
                        if (attempts == MAX_ATTEMPTS_COUNT) throw WaitCardPaymentException(
                            errorMessage = "Max attempts reached but PaymentStatus is not set yet",
                            paymentStatus = latestPaymentStatus
                        )
                        false
                    }
                }
            }

        return tryPerform.ignoreElements()
    }

}
