/*
 * Creates LoyaltyCardApi from the Retrofit instance qualified with @ApiV2, so the interface's
 * relative paths resolve against that instance's base URL.
 */
package ru.melvilor.dmbonus.network.loyalty

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class LoyaltyCardApiModule {

    fun provideLoyaltyCardApi(
        @ApiV2 dependency: Retrofit
    ): LoyaltyCardApi {
        return dependency.create(LoyaltyCardApi::class.java)
    }
}
