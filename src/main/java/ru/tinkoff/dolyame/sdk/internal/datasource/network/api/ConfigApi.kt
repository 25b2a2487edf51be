/*
 * Fetches a client's SDK config JSON: for clientId "abc", the request goes to
 * /resources/sdk/abc.json on the base URL's host.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.api

import retrofit2.http.GET
import retrofit2.http.Path

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.ConfigRemote

internal interface ConfigApi {
    @GET("/resources/sdk/{client}.json")
    suspend fun fetchConfig(
        @Path("client") clientId: String,
    ): ConfigRemote
}
