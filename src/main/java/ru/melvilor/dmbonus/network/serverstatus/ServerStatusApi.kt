package ru.melvilor.dmbonus.network.serverstatus

import retrofit2.Response
import retrofit2.http.GET

/**
 * API запрос к серверу на получение статуса сервера
 */
internal interface ServerStatusApi {

    /**
     * The leading slash makes the path absolute, so any path in the base URL is dropped.
     * Response<Any> returns non-2xx codes without throwing.
     */
    @GET("/maintenance_check/")
    suspend fun getApiStatus(): Response<Any>

}
