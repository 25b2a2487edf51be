/*
 * Builds RecommendationApi implementations through Retrofit.create, one from the @ApiV2 Retrofit
 * and one from the @ApiV4 Retrofit.
 */
package ru.melvilor.dmbonus.network.recommendation

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4

class RecommendationApiModule() {

    @ApiV2
    fun provideApi(@ApiV2 retrofit: Retrofit): RecommendationApi {
        return retrofit.create(RecommendationApi::class.java)
    }

    /**
     * Same interface as provideApi, so callers tell the two instances apart only by their
     * qualifier annotation.
     */
    @ApiV4
    fun provideApiV4(@ApiV4 retrofit: Retrofit): RecommendationApi {
        return retrofit.create(RecommendationApi::class.java)
    }
}
