/*
 * Provides two TriggerCommunicationApi bindings, one per Retrofit instance. Each provider's output
 * carries a qualifier, so an injection site must name ApiV2 or ApiV4 to choose one.
 */
package ru.melvilor.dmbonus.network.triggercommunication

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4

@Module
class TriggerCommunicationApiModule {

    @ApiV2
    @Provides
    fun provideApiV2(@ApiV2 retrofit: Retrofit): TriggerCommunicationApi = retrofit.create()

    @ApiV4
    @Provides
    fun provideApiV4(@ApiV4 retrofit: Retrofit): TriggerCommunicationApi = retrofit.create()

}
