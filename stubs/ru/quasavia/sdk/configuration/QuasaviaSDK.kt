// Stand-in for the Quasavia payment SDK's entry point (the SDK and its payment gateway can't be
// had). Its launcher opens no payment screen: each payment it is given ends at once as a
// declined transaction, so nothing is ever paid through it.
package ru.quasavia.sdk.configuration

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import ru.quasavia.sdk.models.Transaction

class QuasaviaSDK private constructor() {
    enum class TransactionStatus { Succeeded, Failed }

    fun launcher(activity: ComponentActivity, result: (Transaction?) -> Unit): ActivityResultLauncher<PaymentConfiguration> =
        activity.registerForActivityResult(NoPaymentScreen) { result(it) }

    private object NoPaymentScreen : ActivityResultContract<PaymentConfiguration, Transaction?>() {
        override fun getSynchronousResult(context: Context, input: PaymentConfiguration) =
            SynchronousResult<Transaction?>(Transaction(null, TransactionStatus.Failed))

        override fun createIntent(context: Context, input: PaymentConfiguration) = Intent()

        override fun parseResult(resultCode: Int, intent: Intent?): Transaction? = Transaction(null, TransactionStatus.Failed)
    }

    companion object {
        private val sdk by lazy { QuasaviaSDK() }

        fun getInstance(): QuasaviaSDK = sdk
    }
}
