/*
 * Creates the FeedbackApi implementation from the Retrofit instance marked ApiV2.
 */
package ru.melvilor.dmbonus.network.feedback

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class FeedbackApiModule {

    fun provideApi(
        @ApiV2 retrofit: Retrofit
    ): FeedbackApi {
        return retrofit.create(
            FeedbackApi::class.java
        )
    }

}
