/*
 * Launches a SberPay payment once the SDK reports the device ready, and reports every failure
 * through one callback. startSberPay asks SPaySdkApp for readiness. On Ready, it initialises the
 * payment on the lazily created SDK with a SberPayResultHandler that wraps the caller's callbacks,
 * then starts paying. NotReady, an exception from the readiness check and an exception from
 * paySberPay each call onFailedResult. The final success or error arrives later through the
 * handler.
 */
package ru.melvilor.dmbonus.basket.delegates.sberPay

import android.content.Context
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.PackageNameProvider
import spay.sdk.SPaySdkApp
import spay.sdk.api.SdkReadyCheckResult

class SberPayManager(
    dmPreferences: AppPreferences,
    private val navigator: AppNavigator,
    private val appPackageNameProvider: PackageNameProvider,
    private val applicationContext: Context,
) {
    /**
     * The provider is built on the first Ready result and reused by later calls.
     */
    private val sdkController = lazy {
        SberPaySDKProvider(dmPreferences)
    }

    fun startSberPay(
        model: SberPayPaymentDataModel?,
        onSuccessResult: () -> Unit,
        onFailedResult: () -> Unit,
    ) {

        // Deferred so the SDK is touched only after the readiness callback reports Ready.
        val action = {
            val sdk = sdkController.value.getSdk().apply {
                // A null model leaves the SDK without a payment to pay.
                initPayment(
                    applicationContext,
                    model,
                    SberPayResultHandler(
                        sberPay = this@SberPayManager,
                        onSuccess = onSuccessResult,
                        onFailed = onFailedResult,
                    ),
                )
            }
            try {
                // Exceptions from starting payment are reported through the failure callback.
                sdk.paySberPay()
            } catch (ignored: Throwable) {
                onFailedResult()
            }
        }

        // Any exception from the readiness check is reported through the failure callback.
        try {
            val spayApp = SPaySdkApp.getInstance()

            spayApp.isReadyForSPaySdk(
                context = applicationContext,
            ) { result ->
                when (result) {
                    is SdkReadyCheckResult.Ready -> {
                        action()
                    }
                    is SdkReadyCheckResult.NotReady -> {
                        showLog { "SdkReadyCheckResult.NotReady by cause: ${result.cause}" }
                        onFailedResult()
                    }
                }
            }
        } catch (ignored: Throwable) {
            onFailedResult()
        }
    }

    /**
     * Internal so SberPayResultHandler can log through it. The provider runs at once, so the
     * message is always built. For example, a handler error is logged as "SberPayManager:
     * SberPayResultHandler: PaymentResult.Error(...)".
     */
    internal fun showLog(exceptionMessageProvider: () -> String) {
        val exceptionMessage = exceptionMessageProvider()
        AppLogger.log("SberPayManager: $exceptionMessage", AppLogger.LogLevel.VERBOSE)
    }
}
