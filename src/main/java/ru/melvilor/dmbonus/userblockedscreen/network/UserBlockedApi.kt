/*
 * Declares a Retrofit suspend call that posts contact details to the unban endpoint with a CSRF
 * token header; non-success responses surface as thrown exceptions.
 */
package ru.melvilor.dmbonus.userblockedscreen.network

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.melvilor.dmbonus.userblockedscreen.network.model.UserBlockedRequest

interface UserBlockedApi {

    @POST("unban")
    suspend fun sendUserBlockedMessage(
        @Header("X-CSRF-Token") token: String,
        @Body request: UserBlockedRequest
    )
}
