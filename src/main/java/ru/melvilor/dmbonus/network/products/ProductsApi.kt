package ru.melvilor.dmbonus.network.products

import java.math.BigDecimal

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.goods.IsProductPurchased
import ru.melvilor.dmbonus.network.products.model.response.ProductPaymentMethodsResponse

interface ProductsApi {
    @GET("products/{id}/purchased")
    suspend fun getProductIsPurchased(@Path("id") id: String): IsProductPurchased

    /**
     * Retrofit sends price via BigDecimal.toString, so scale is kept: 1500.50 goes as "1500.50".
     */
    @GET("products/paymentMethods")
    suspend fun getProductPaymentMethods(
        @Query("price") price: BigDecimal
    ): ProductPaymentMethodsResponse
}
