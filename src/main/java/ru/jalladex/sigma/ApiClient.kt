/*
 * Fetches the project config and the user's location as JSON strings, sending the project token,
 * user id and SDK name and version as headers on every request. Both public fetches go through
 * requestJson, which takes the flow from GET, retries it after failures with a 2 s pause, runs it
 * on the IO dispatcher and returns its single emitted value. Failures are rethrown wrapped in
 * RuntimeException, except cancellation.
 */
package ru.jalladex.sigma

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.single

internal class ApiClient(
    private val projectToken: String,
) {
    private fun buildHeaders(userId: String) =
        mapOf(
            "token" to projectToken,
            "user-id" to userId,
            "sdk-name" to "android",
            "sdk-version" to "4.3.2",
        )

    /**
     * maxRetries comes from the caller; zero or a negative value means the first failure is thrown
     * at once. A CancellationException is rethrown unwrapped so that coroutine cancellation is not
     * reported as a failed fetch.
     */
    suspend fun fetchConfig(
        maxRetries: Int,
        userId: String,
    ) = runCatching {
        requestJson(
            urlString = "config.json",
            headers = buildHeaders(userId),
            maxRetries = maxRetries,
        )
    }.getOrElse { e ->
        if (e is CancellationException) throw e
        throw RuntimeException("Couldn't retrieve SIGMA config!\n$e", e)
    }

    suspend fun fetchLocation(userId: String) =
        runCatching {
            requestJson(
                urlString = "geo",
                headers = buildHeaders(userId),
                maxRetries = RETRIES_COUNT,
            )
        }.getOrElse { e ->
            if (e is CancellationException) throw e
            throw RuntimeException("Couldn't retrieve SIGMA location!\n$e", e)
        }

    private suspend fun requestJson(
        urlString: String,
        headers: Map<String, String>,
        maxRetries: Int,
    ): String = GET(
        path = urlString,
        headers = headers,
    ).retryWhen { _, attempt ->
        // Retry after a 2 s pause while the attempt count stays within maxRetries
        when {
            // Checked first, so a non-positive budget never waits.
            maxRetries <= 0 -> false
            attempt > maxRetries -> false
            else -> {
                delay(2000L)
                return@retryWhen true
            }
        }
    }.flowOn(Dispatchers.IO).single()

    companion object {
        // Retry budget for fetchLocation only, since fetchConfig takes its budget as a parameter.
        const val RETRIES_COUNT = 3
    }
}
