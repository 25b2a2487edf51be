package ru.melvilor.dmbonus.debugmenu.presentation

import ru.quasavia.sdk.configuration.QuasaviaSDK
import ru.quasavia.sdk.models.Transaction
import ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.result.QuasaViaDelegate

// Index 0 removes a debug value; any other index reports a charity payment result.
class MultiActionReference(
    private val index: Int,
    private val target: Any
) : (Any) -> Unit {
    /**
     * The casts depend on index. Index 0 needs a DebugMenuViewModel target and a String argument,
     * and any other index a QuasaViaDelegate and a Transaction. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(call: Any) {
        when (index) {
            0 -> {
                val con = target as DebugMenuViewModel
                val con2 = call as String
                con.debugConfig.removeValue(con2)
                con.loadFlags()
            }

            else -> {
                val self = target as QuasaViaDelegate
                val it = call as Transaction
                // Only Succeeded maps to SUCCESS, and every other status is reported as ERROR.
                val status = if (it.status == QuasaviaSDK.TransactionStatus.Succeeded) {
                    CharityPaymentHost.PaymentStatus2.SUCCESS
                } else {
                    CharityPaymentHost.PaymentStatus2.ERROR
                }
                // The result is posted under a fixed key that the receiving side must read.
                self.exchanger.postResult(status, "ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY")
            }
        }
    }
}
