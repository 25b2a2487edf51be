/*
 * Dagger module that builds RaffleApi from the Retrofit instance qualified by @ApiV3, so its
 * relative paths resolve against that base URL.
 */
package ru.melvilor.dmbonus.network.raffle.di

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV3
import ru.melvilor.dmbonus.network.raffle.RaffleApi

@Module
class RaffleApiModule {

    /**
     * Unscoped, so Dagger runs this for every injection and creates a new proxy each time.
     */
    @Provides
    fun provideRaffleApi(
        @ApiV3
        retrofit: Retrofit,
    ): RaffleApi =
        retrofit.create()
}
