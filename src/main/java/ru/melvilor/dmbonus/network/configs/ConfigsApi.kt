/*
 * Declares a Retrofit call that fetches UI config entries from ui/configs, narrowed by a filter
 * query parameter.
 */
package ru.melvilor.dmbonus.network.configs

import retrofit2.http.GET
import retrofit2.http.Query

import ru.melvilor.dmbonus.network.configs.model.ConfigResponse

interface ConfigsApi {

    @GET("ui/configs")
    suspend fun getConfigsWithFilter(@Query("filter") filterQuery: String): List<ConfigResponse>

}
