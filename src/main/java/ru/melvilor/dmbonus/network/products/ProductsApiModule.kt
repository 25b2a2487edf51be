/*
 * Builds the two products API interfaces from Retrofit instances picked by the ApiV2 and ApiV4
 * qualifiers. The generic create() takes the interface type from each function's return type.
 */
package ru.melvilor.dmbonus.network.products

import retrofit2.Retrofit
import retrofit2.create

import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4

class ProductsApiModule {

    fun provideApi(
        @ApiV2
        retrofit: Retrofit
    ): ProductsApi {
        return retrofit.create()
    }

    fun provideProductsV4Api(
        @ApiV4 retrofit: Retrofit
    ): ProductsV4Api {
        return retrofit.create()
    }
}
