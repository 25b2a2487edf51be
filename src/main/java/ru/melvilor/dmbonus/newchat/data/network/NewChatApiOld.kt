/*
 * Deprecated Retrofit declaration of a form-encoded POST that creates a chat visitor session and
 * returns it wrapped in a data envelope.
 */
package ru.melvilor.dmbonus.newchat.data.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import ru.melvilor.dmbonus.newchat.data.network.model.response.ChatSessionResponseOld

@Deprecated("Use create session from ChatApi")
interface NewChatApiOld {
    @FormUrlEncoded
    @POST("api/v2/chat/visitor/id")
    suspend fun createSession(
        @Header("Authorization") credentials: String,
        @Field("email") email: String,
        @Field("name") name: String?,
        @Field("phone") phone: String?
    ): ChatSessionResponseOld
}
