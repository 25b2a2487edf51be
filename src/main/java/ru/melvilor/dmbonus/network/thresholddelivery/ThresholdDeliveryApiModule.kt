/*
 * Supplies ThresholdDeliveryApi to Dagger as a Retrofit proxy built from the Retrofit instance
 * bound under the ApiV2 qualifier.
 */
package ru.melvilor.dmbonus.network.thresholddelivery

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV2

@Module
class ThresholdDeliveryApiModule {

    @Provides
    fun provideThresholdDeliveryApi(@ApiV2 retrofit: Retrofit): ThresholdDeliveryApi {
        return retrofit.create()
    }

}
