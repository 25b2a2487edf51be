/*
 * Builds the cart endpoint interfaces from the @ApiV4 Retrofit instance; Retrofit.create turns
 * each interface's annotations into an HTTP client.
 */
package ru.melvilor.dmbonus.network.carts.v4

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.network.carts.v3.CartsMiniCommonApi

class CartsApiV4Module {

    fun provideApi(@ApiV4 retrofit: Retrofit): CartsV4Api {
        return retrofit.create(CartsV4Api::class.java)
    }

    fun provideCheckoutApi(@ApiV4 retrofit: Retrofit): CartsCheckoutV4Api {
        return retrofit.create(CartsCheckoutV4Api::class.java)
    }

    @ApiV4
    fun provideMiniApi(@ApiV4 retrofit: Retrofit): CartsMiniCommonApi {
        return retrofit.create(CartsMiniCommonApi::class.java)
    }
}
