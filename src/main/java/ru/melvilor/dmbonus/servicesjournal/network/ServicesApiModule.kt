/*
 * Provides both services clients: the V1 one through ServicesApi.create with its custom Gson, and
 * the V2 one straight from the @ApiV2 Retrofit.
 */
package ru.melvilor.dmbonus.servicesjournal.network

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV1
import ru.melvilor.dmbonus.network.ApiV2

class ServicesApiModule {

    fun provideServicesApiV1(@ApiV1 retrofit: Retrofit): ServicesApi = ServicesApi.create(retrofit)

    fun provideServicesApiV2(@ApiV2 retrofit: Retrofit): ServicesApiV2 = retrofit.create(ServicesApiV2::class.java)

}
