/*
 * Declares the Retrofit endpoints for the signed-in user's sessions. Two GETs read the list and a
 * single session. Three DELETE overloads of sendUserSessionExit end one session by path id,
 * several sessions by a body, or the authentication. Only the deletes send the X-CSRF-Token
 * header.
 */
package ru.melvilor.dmbonus.user.session.data.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Path
import ru.melvilor.dmbonus.user.session.data.network.model.request.UserSessionExitRequest
import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionDetailInfoResponse
import ru.melvilor.dmbonus.user.session.data.network.model.response.UserSessionMainInfoResponse

interface UserSessionApi {

    @GET("users/self/sessions")
    suspend fun getUserSessionList(): UserSessionMainInfoResponse?

    @DELETE("users/self/sessions/{sessionId}")
    suspend fun sendUserSessionExit(
        @Header("X-CSRF-Token") token: String,
        @Path("sessionId") sessionId: String
    )

    @HTTP(method = "DELETE", path = "users/self/sessions", hasBody = true)
    suspend fun sendUserSessionExit(
        @Header("X-CSRF-Token") token: String,
        @Body request: UserSessionExitRequest
    )

    @DELETE("users/auth")
    suspend fun sendUserSessionExit(
        @Header("X-CSRF-Token") token: String
    )

    /**
     * Shares its path with the single-session DELETE; only the HTTP method separates reading a
     * session from ending it.
     */
    @GET("users/self/sessions/{sessionId}")
    suspend fun getUserSessionDetail(
        @Path("sessionId") sessionId: String
    ): UserSessionDetailInfoResponse?
}
