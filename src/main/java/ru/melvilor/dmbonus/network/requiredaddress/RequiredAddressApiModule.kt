/*
 * Creates the RequiredAddressApi implementation only from the Retrofit instance qualified with
 * @ApiV2.
 */
package ru.melvilor.dmbonus.network.requiredaddress

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class RequiredAddressApiModule {

    fun provideApi(
        @ApiV2 retrofit: Retrofit,
    ): RequiredAddressApi {
        return retrofit.create(RequiredAddressApi::class.java)
    }
}
