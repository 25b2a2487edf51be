/*
 * Creates ReviewsApi from the ApiV2-qualified Retrofit, whose base URL prefixes every relative
 * path.
 */
package ru.melvilor.dmbonus.network.reviews

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV2

class ReviewsApiModule {

    fun provideApi(@ApiV2 retrofit: Retrofit): ReviewsApi {
        return retrofit.create(ReviewsApi::class.java)
    }

}
