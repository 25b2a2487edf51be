/*
 * Loads the user's payment bindings, but only for an authorized user. Anonymous users get null.
 * Any failure is reported to the CrashReporter and also turns into null, so callers never see an
 * exception except cancellation.
 */
package ru.melvilor.dmbonus.domain.payment

import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.model.payment.PaymentBindingsModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import kotlin.coroutines.cancellation.CancellationException

class PaymentBindingsUseCase(
    private val exceptionsProcessor: CrashReporter,
    private val userRepository: UserSelfRepository,
    private val paymentBindingsRepository: PaymentBindingsRepository,
) {

    suspend fun getPaymentBindings(): PaymentBindingsModel? {
        return try {
            val self = userRepository.getUserSelfSuspend()
            val result = if (self is UserSelf.Authorized) {
                paymentBindingsRepository.refreshBindings()
            } else {
                null
            }
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            exceptionsProcessor.report(e, null)
            null
        }
    }
}
