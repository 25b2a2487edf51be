/*
 * Provides DeliveryApi, built from the ApiV2-qualified Retrofit instance.
 */
package ru.melvilor.dmbonus.network.delivery

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

internal class DeliveryApiModule {

    fun provideApi(
        @ApiV2
        retrofit: Retrofit
    ): DeliveryApi {
        return retrofit.create(DeliveryApi::class.java)
    }
}
