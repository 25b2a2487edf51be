/*
 * Retrofit suspend call that posts a form with the Authorization header and an email, plus an
 * optional name and phone, and returns the chat visitor initialization data.
 */
package ru.melvilor.dmbonus.network.chat

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

import ru.melvilor.dmbonus.network.chat.model.ChatInitializationResponse

interface ChatApi {

    /**
     * Name and phone default to null, and Retrofit leaves null fields out of the form body.
     */
    @FormUrlEncoded
    @POST("api/v2/chat/visitor/id")
    suspend fun initWebView(
        @Header("Authorization") credentials: String,
        @Field("email") email: String,
        @Field("name") name: String? = null,
        @Field("phone") phone: String? = null
    ): ChatInitializationResponse

}
