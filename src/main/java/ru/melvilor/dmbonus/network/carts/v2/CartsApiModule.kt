/*
 * Builds the CartsApi implementation from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.carts.v2

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class CartsApiModule {

    fun provideApi(@ApiV2 retrofit: Retrofit): CartsApi {
        return retrofit.create(CartsApi::class.java)
    }

}
