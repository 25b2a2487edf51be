/*
 * Declares a parameterless GET that returns a CSRF token response.
 */
package ru.melvilor.dmbonus.network.token

import retrofit2.http.GET

import ru.melvilor.dmbonus.model.token.BasketTokenResponse

interface TokenApi {

    @GET("tokens/csrf")
    suspend fun getCsrfToken(): BasketTokenResponse

}
