/*
 * Builds a cold flow that sends one GET request to the fixed API base URL each time it is
 * collected and emits the first line of the response body. The connection is wrapped by Firebase
 * Performance monitoring, headers are set before the body is read, and the connection is closed
 * whether the request succeeds or throws.
 */
package ru.jalladex.sigma

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.flow.flow
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Запрос-поток, который делает GET-запрос по указанному пути через `HttpURLConnection`
 * @param path путь БЕЗ указания базового URL
 */
internal fun ApiClient.GET(path: String, headers: Map<String, String> = emptyMap()) = flow {
    Log.d("executeGetRequest $path")
    val connection = FirebasePerfUrlConnection.instrument(
        URL("https://api.service.example/api/v1/$path").openConnection()
    ) as HttpURLConnection
    try {
        connection.requestMethod = "GET"
        for ((key, value) in headers) {
            connection.setRequestProperty(key, value)
        }
        // Only the first line of the body is read, and an empty body yields null, which is then
        // emitted.
        val result = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { reader ->
            reader.readLine().also {
                Log.d("executeGetRequest $path result: #$it")
            }
        }
        val responseCode = connection.responseCode
        // Any status outside 200 to 299 becomes an IOException carrying the server's message, so
        // nothing is emitted.
        if (responseCode !in 200..299) {
            throw IOException(connection.responseMessage)
        }
        emit(result)
    } finally {
        // Also runs when reading fails or the collector cancels.
        connection.disconnect()
    }
}
