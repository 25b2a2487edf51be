/*
 * Connects charity payments to the Quasavia SDK and publishes the outcome through the shared
 * DataMediator. bindActivity must run first to register the launcher. setPaymentConfiguration then
 * starts the payment, and the SDK callback onQuasaViaSdkResult turns the returned transaction into
 * SUCCESS or ERROR, stored under ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.result

import androidx.activity.result.ActivityResultLauncher
import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.quasavia.sdk.models.Transaction
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost

internal class QuasaViaDelegate(
    private val exchanger: DataMediator,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : CharityPaymentHost {

    /** Registered by bindActivity, which MainActivity calls when it is created. */
    private var paymentLauncher: ActivityResultLauncher<PaymentConfiguration>? = null

    override fun bindActivity(activity: MainActivity) {
        paymentLauncher = QuasaviaSDK.getInstance().launcher(
            activity,
            ::onQuasaViaSdkResult
        )
    }

    override fun setPaymentConfiguration(configuration: PaymentConfiguration) {
        // If no launcher has been bound yet, the ?. call skips the launch without throwing, so no
        // status is posted at all.
        val error = runCatching {
            paymentLauncher?.launch(configuration)
        }.onFailure {
            generalExceptionHandlerDelegate.reportError(
                it,
                CallerFinder.findCaller(),
                false,
                true
            )
        }.isFailure

        // When the launch throws, the error is reported first, then ERROR is posted under the same
        // key that the SDK callback uses.
        if (error) {
            exchanger.setValueForKey(CharityPaymentHost.PaymentStatus.ERROR, "ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY")
        }
    }

    private fun onQuasaViaSdkResult(transaction: Transaction?) {
        // A null transaction, or any status other than Succeeded, counts as ERROR.
        val status = if (transaction?.status == QuasaviaSDK.TransactionStatus.Succeeded) {
            CharityPaymentHost.PaymentStatus.SUCCESS
        } else {
            CharityPaymentHost.PaymentStatus.ERROR
        }
        exchanger.setValueForKey(status, "ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY")
    }

}
