/*
 * Creates PaymentApi from the ApiV2-qualified Retrofit, whose base URL its relative paths use.
 */
package ru.melvilor.dmbonus.network.payment

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class PaymentApiModule {
    fun provideApi(@ApiV2 retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)
}
