/*
 * Contract for a host that receives an SDK payment configuration and binds to MainActivity, with a
 * two-value status enum.
 */
package ru.melvilor.dmbonus.zoo.charity.api

import ru.quasavia.sdk.configuration.PaymentConfiguration
import ru.melvilor.dmbonus.MainActivity

interface CharityPaymentHost {

    fun setPaymentConfiguration(paymentConfiguration: PaymentConfiguration)

    fun bindActivity(activity: MainActivity)

    enum class PaymentStatus {
        SUCCESS, ERROR
    }
}
