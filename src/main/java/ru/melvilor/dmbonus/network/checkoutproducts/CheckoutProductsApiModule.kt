/*
 * Creates both checkout API clients: the category API from the ApiV2 Retrofit and the products API
 * from the ApiV4 Retrofit.
 */
package ru.melvilor.dmbonus.network.checkoutproducts

import retrofit2.Retrofit
import retrofit2.create
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4

class CheckoutProductsApiModule {

    fun provideApi(@ApiV2 retrofit: Retrofit): CheckoutProductsApi = retrofit.create()

    fun provideCheckoutProductsV4Api(@ApiV4 retrofit: Retrofit): CheckoutProductsV4Api = retrofit.create()

}
