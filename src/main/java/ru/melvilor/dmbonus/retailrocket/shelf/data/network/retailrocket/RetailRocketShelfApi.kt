package ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.model.response.RetailRocketShelfResponse

/**
 * Retrofit builds this call. The filter is sent with encoded = true, so the caller must
 * percent-encode it first. A null filter, type or offset leaves that parameter out of the query.
 */
internal interface RetailRocketShelfApi {

    /**
     * Запрос единственной полки
     * @param token - Параметр авторизации
     * @param minLimit - Минимальное количество товаров
     * @param maxLimit - Количество запрашиваемых товаров
     * @param filter - Фильтр товаров по атрибутам
     * @param isAddPersonalPrice - Булеан флаг - добавлять ли персональные цены
     * @return Данные полочки
     */
    @GET("recommendation/products")
    suspend fun getShelf(
            @Header("X-CSRF-Token") token: String,
            @Query("min") minLimit: Int,
            @Query("limit") maxLimit: Int,
            @Query("filter", encoded = true) filter: String?,
            @Query("show_personal_price") isAddPersonalPrice: Boolean,
            @Query("type") typeShelf: String?,
            @Query("offset") offset: Int?,
    ): RetailRocketShelfResponse
}
