/*
 * Creates the ChatApi implementation from the Retrofit instance qualified by @ApiChat.
 */
package ru.melvilor.dmbonus.network.chat

import retrofit2.Retrofit

import ru.melvilor.dmbonus.network.ApiChat

class ChatApiModule{

    fun provideApi(@ApiChat retrofit: Retrofit): ChatApi {
        return retrofit.create(ChatApi::class.java)
    }

}
