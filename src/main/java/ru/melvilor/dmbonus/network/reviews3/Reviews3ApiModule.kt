/*
 * Makes the Reviews3Api proxy from the API v3 Retrofit.
 */
package ru.melvilor.dmbonus.network.reviews3

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV3
import ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api

class Reviews3ApiModule {
    /**
     * Each call creates a new proxy.
     */
    fun provideApi(@ApiV3 retrofit: Retrofit): Reviews3Api {
        return retrofit.create(Reviews3Api::class.java)
    }
}
