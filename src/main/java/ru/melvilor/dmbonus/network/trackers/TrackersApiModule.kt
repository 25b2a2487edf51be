/*
 * Supplies TrackersApi to Dagger as a Retrofit proxy over the ApiV1-qualified Retrofit instance.
 */
package ru.melvilor.dmbonus.network.trackers

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV1

@Module
class TrackersApiModule {

    @Provides
    fun provideApi(@ApiV1 retrofit: Retrofit): TrackersApi = retrofit.create()
}
