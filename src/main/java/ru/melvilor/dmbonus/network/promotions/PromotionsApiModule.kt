/*
 * Builds a PromotionsApi from the Retrofit instance tagged with ApiV2.
 */
package ru.melvilor.dmbonus.network.promotions

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class PromotionsApiModule {
    fun provideApi(@ApiV2 retrofit: Retrofit): PromotionsApi = retrofit.create(PromotionsApi::class.java)
}
