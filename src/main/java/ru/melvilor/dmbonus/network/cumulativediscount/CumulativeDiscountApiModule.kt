/*
 * Creates CumulativeDiscountApi from the ApiV2-qualified Retrofit instance, so calls use that
 * instance's base URL and converters.
 */
package ru.melvilor.dmbonus.network.cumulativediscount

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

internal class CumulativeDiscountApiModule {

    fun provideCumulativeDiscountApi(
        @ApiV2 retrofit: Retrofit
    ): CumulativeDiscountApi =
        retrofit.create(CumulativeDiscountApi::class.java)
}
