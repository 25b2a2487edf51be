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
    suspend fun fetchConfig(): Map<String, String?>

    // Getting variant values by key
    suspend fun getVariant(key: String, defaultValue: Int?)

    suspend fun refresh(lazy: Boolean): String?

    // SDK release
    fun release()
}
