/*
 * Creates SuggestionsApi on the ApiV2-qualified Retrofit, whose base URL resolves its paths.
 */
package ru.melvilor.dmbonus.network.suggestions

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class SuggestionsApiModule {

    fun provideApi(@ApiV2 retrofit: Retrofit): SuggestionsApi {
        return retrofit.create(SuggestionsApi::class.java)
    }
}
