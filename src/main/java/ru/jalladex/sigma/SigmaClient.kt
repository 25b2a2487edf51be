package ru.jalladex.sigma

import ru.jalladex.sigma.models.ConfigResponse

/**
 * Client returned by SigmaSdk.getInstance(). Fetch, variant and refresh calls suspend.
 */
interface SigmaClient {

    fun addListener(listener: (UserProperties) -> Unit)

    // Set user access ID
    fun setUserToken(token: String)

    // Fetching config from Sigma
    suspend fun fetchConfig(): ConfigResponse?

    // Getting variant values by key
    suspend fun getVariant(key: String, defaultValue: Int?): Any?

    suspend fun refresh(lazy: Boolean)

    // SDK release
    fun release()
}
