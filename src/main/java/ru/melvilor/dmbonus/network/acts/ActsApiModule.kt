/*
 * Builds the ActsApi implementation from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.acts

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiV2

class ActsApiModule {

    fun provideActsApi(@ApiV2 retrofit: Retrofit): ActsApi {
        return retrofit.create(ActsApi::class.java)
    }
}
