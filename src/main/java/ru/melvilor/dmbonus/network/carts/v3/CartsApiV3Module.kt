/*
 * Builds Retrofit implementations of both cart interfaces from one ApiV3-qualified Retrofit
 * instance, so they share its base URL, client and converters.
 */
package ru.melvilor.dmbonus.network.carts.v3

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV3

class CartsApiV3Module {

    fun provideApi(
        @ApiV3 retrofit: Retrofit
    ): CartsV3Api = retrofit.create(CartsV3Api::class.java)

    fun provideCheckoutApi(
        @ApiV3 retrofit: Retrofit
    ): CartsV3CheckoutApi = retrofit.create(CartsV3CheckoutApi::class.java)
}
