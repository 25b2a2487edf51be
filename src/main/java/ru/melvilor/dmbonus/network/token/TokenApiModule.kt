/*
 * Supplies TokenApi to Dagger, built by Retrofit from the instance bound under the ApiV1
 * qualifier.
 */
package ru.melvilor.dmbonus.network.token

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV1

@Module
class TokenApiModule {

    @Provides
    fun provideApi(@ApiV1 retrofit: Retrofit): TokenApi {
        return retrofit.create()
    }

}
