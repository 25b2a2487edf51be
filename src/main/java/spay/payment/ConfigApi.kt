/*
 * Retrofit service with two GET calls: remote SDK configuration from a fixed relative path, and a
 * plain string response from a caller-supplied URL.
 */
package spay.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import spay.sdk.data.dto.response.SPaySdkConfigDto

internal interface ConfigApi {

    @GET("sdk-gateway/v1/remoteConfigAndroidv4")
    suspend fun getRemoteConfig(): Response<SPaySdkConfigDto>

    @GET
    suspend fun getIpService(
        @Url ipServiceUrl: String
    ): Response<String>

}
