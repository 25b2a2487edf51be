/*
 * Creates the MediaApi client from the @ApiV2-marked Retrofit instance, so image uploads go
 * through that instance's setup.
 */
package ru.melvilor.dmbonus.network.media

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

/**
 * Module для MediaApi
 *
 * Предоставляет MediaApi
 */
internal class MediaApiModule {

    fun provideApi(
        @ApiV2 retrofit: Retrofit
    ): MediaApi {
        return retrofit.create(MediaApi::class.java)
    }

}
