/*
 * Creates StoriesApi on the ApiV2-qualified Retrofit, whose base URL resolves its paths.
 */
package ru.melvilor.dmbonus.network.stories

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class StoriesApiModule {

    fun provideApi(@ApiV2 retrofit: Retrofit): StoriesApi {
        return retrofit.create(StoriesApi::class.java)
    }
}
