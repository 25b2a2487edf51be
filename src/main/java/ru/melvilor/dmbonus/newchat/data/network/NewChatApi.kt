/*
 * Retrofit declaration of a GET request that returns a new chat session.
 */
package ru.melvilor.dmbonus.newchat.data.network

import retrofit2.http.GET
import retrofit2.http.Headers
import ru.melvilor.dmbonus.newchat.data.network.model.response.ChatSessionResponse

interface NewChatApi {
    /**
     * Asks caches to revalidate rather than reuse.
     */
    @Headers("Cache-Control: no-cache")
    @GET("users/self/help-desc/session")
    suspend fun createSession(): ChatSessionResponse
}
