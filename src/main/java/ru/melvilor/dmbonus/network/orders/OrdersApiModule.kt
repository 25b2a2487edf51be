/*
 * Dagger module that builds both orders interfaces: OrdersApi from the @ApiV2 Retrofit and
 * OrdersV3Api from the @ApiV3 Retrofit. The providers are unscoped, so each injection calls create
 * again.
 */
package ru.melvilor.dmbonus.network.orders

import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV3

@Module
class OrdersApiModule {

    @Provides
    fun provideApi(@ApiV2 retrofit: Retrofit): OrdersApi = retrofit.create()

    @Provides
    fun provideV3Api(@ApiV3 retrofit: Retrofit): OrdersV3Api = retrofit.create()
}
