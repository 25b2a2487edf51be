/*
 * Builds MiscApiV1 from the @ApiV1-marked Retrofit instance and MiscApiV2 from the @ApiV2-marked
 * one, and each call creates a new proxy.
 */
package ru.melvilor.dmbonus.network.misc

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2

internal class MiscApiModule {

    fun provideApiV1(
        @ApiV1 retrofit: Retrofit
    ): MiscApiV1 {
        return retrofit.create(MiscApiV1::class.java)
    }

    fun provideApiV2(
        @ApiV2 retrofit: Retrofit
    ): MiscApiV2 {
        return retrofit.create(MiscApiV2::class.java)
    }

}
