package ru.melvilor.dmbonus.network.zoodomaintransition

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET

/** The first step: the site answers with the address it redirects the session to ("cross/..."). */
interface ZooDomainTransitionFirstStepApi {

    @GET("cross/")
    suspend fun getRedirectUrl(): ZooDomainTransitionRedirectResponse
}

data class ZooDomainTransitionRedirectResponse(
    @SerializedName("redirect_url") val redirectUrl: String?
)
