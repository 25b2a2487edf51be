/*
 * Sends a banner tracking request by making a blocking GET call through the repository's OkHttp
 * client.
 */
package ru.melvilor.dmbonus.retailrocket.banner.domain.usecase

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request

suspend fun SendBannerPixelUseCase.sendBannerPixelLambda(
    url: String,
){
    // The call blocks the calling thread and ignores the body. close() releases the connection,
    // and IO errors propagate to the caller.
    FirebasePerfOkHttpClient.execute(
        repository.okHttpClient.newCall(
            Request.Builder()
                .url(url)
                .build()
        )
    ).close()
}
