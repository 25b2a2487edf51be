/*
 * Provides ShopApi from the Retrofit instance qualified with @ApiV2.
 */
package ru.melvilor.dmbonus.network.shop

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2

class ShopApiModule {

    /**
     * create() builds the implementation for the declared return type.
     */
    fun provideApi(@ApiV2 retrofit: Retrofit): ShopApi {
        return retrofit.create()
    }
}
