/*
 * Builds the two locations API clients from separate Retrofit instances: the @ApiV1-marked one
 * backs LocationsApiV1, and the @ApiV2-marked one backs LocationsApiV2.
 */
package ru.melvilor.dmbonus.network.locations

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2

internal class LocationsApiModule {

    fun provideApiV1(
        @ApiV1 retrofit: Retrofit
    ): LocationsApiV1 {
        return retrofit.create(LocationsApiV1::class.java)
    }

    fun provideApiV2(
        @ApiV2 retrofit: Retrofit
    ): LocationsApiV2 {
        return retrofit.create(LocationsApiV2::class.java)
    }

}
