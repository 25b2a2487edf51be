/*
 * Posts a register-link request to a path relative to the base URL and returns the server's reply,
 * from which callers read the link.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.api

import retrofit2.http.Body
import retrofit2.http.POST

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.RegisterLinkRequest
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.RegisterLinkResponse

internal interface RegisterApi {
    @POST("register_link")
    suspend fun registerLink(
        @Body registerLink: RegisterLinkRequest,
    ): RegisterLinkResponse
}
