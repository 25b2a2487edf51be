/*
 * Builds the CartsApi implementation from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.carts

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class CartsApiModule {
    fun provideApi(@ApiV2 retrofit: Retrofit): CartsApi = retrofit.create(CartsApi::class.java)
}
