/*
 * Creates a Google Pay payments client for the given context when called. The test or production
 * wallet environment is chosen from the google_pay_environment preference, which is read fresh on
 * every call.
 */
package ru.melvilor.dmbonus.data.payment.googlepay

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.util.concurrent.Callable

class PaymentsClientFactory(
        private val googlePay: GooglePayRepository,
        private val context: Context
) : Callable<PaymentsClient> {

    override fun call(): PaymentsClient {
        val preferences = googlePay.dmPreferences.preferences
        // A missing key reads as prod, so only the exact string test selects the test environment.
        val environment = when {
            preferences.getString(
                    "google_pay_environment",
                    "prod"
            ) == "test" -> WalletConstants.ENVIRONMENT_TEST
            else -> WalletConstants.ENVIRONMENT_PRODUCTION
        }
        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(environment)
                .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }

}
