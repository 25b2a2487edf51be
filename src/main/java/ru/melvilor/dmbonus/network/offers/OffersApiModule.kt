/*
 * Dagger module that supplies OffersApi as an implementation generated by the @ApiV2 Retrofit
 * instance.
 */
package ru.melvilor.dmbonus.network.offers

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2

@Module
class OffersApiModule {
    @Provides
    fun provideOffersApi(@ApiV2 retrofit: Retrofit): OffersApi =
        retrofit.create()
}
