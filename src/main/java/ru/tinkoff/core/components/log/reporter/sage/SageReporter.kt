/*
 * Sends a batch of log entries to Sage in one blocking call and turns the HTTP outcome into a
 * ReportResult, recording a success or failure metric along the way. report picks the request
 * body: if a compressor is present, Gson turns the list into JSON and the JSON is GZIP-compressed
 * by hand; if not, the list goes to Retrofit to serialize. Only whether a compressor exists
 * matters, not its contents. Both paths end in handleResponse, which runs the call synchronously
 * on the caller's thread.
 */
package ru.tinkoff.core.components.log.reporter.sage

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.util.zip.GZIPOutputStream
import ru.tinkoff.core.components.log.LogEntry
import ru.tinkoff.core.components.log.metrics.ErrorMetrics
import ru.tinkoff.core.components.log.metrics.LogsSending
import ru.tinkoff.core.components.log.reporter.LogReporter
import ru.tinkoff.core.components.log.reporter.ReportResult

/**
 * Implementation of [LogReporter] that sends the [logs][LogEntry] to Sage via a POST request,
 * GZIP-compressed when a [GzipCompressor] is given.
 */
internal class SageReporter(
    @JvmField val sageService: SageService,
    @JvmField val gson: Gson,
    @JvmField val compressor: GzipCompressor?,
    eventReporter: ErrorMetrics,
) : LogReporter {
    @JvmField
    val metrics: ErrorMetrics = eventReporter

    override fun report(logs: List<LogEntry>): ReportResult {
        val requestDataCall = if (compressor != null) {
            val jsonString = gson.toJson(logs)
            val outputStream = ByteArrayOutputStream()
            // The use block closes the writer chain, which flushes the buffer and writes the GZIP
            // trailer. It must finish before outputStream is read, or the bytes would be
            // incomplete.
            BufferedWriter(OutputStreamWriter(GZIPOutputStream(outputStream), Charsets.UTF_8), 8192).use { writer ->
                writer.write(jsonString)
            }
            val compressed = outputStream.toByteArray()
            val requestBody = compressed.toRequestBody("application/gzip".toMediaType())
            sageService.frontLogs(requestBody)
        } else {
            // Without a compressor, the List overload is called, so the entries are serialized by
            // whatever converter the Retrofit instance has.
            sageService.frontLogs(logs)
        }

        return handleResponse(requestDataCall, logs.size)
    }

    fun handleResponse(callRequest: Call<SageResponse>, logsSize: Int): ReportResult {
        return try {
            val response = callRequest.execute()

            if (response.isSuccessful) {
                // Retrofit counts 207 as successful, but here it skips the success metric and
                // returns the body's indices as a partial result. A null body makes requireNotNull
                // throw IllegalArgumentException, which the IOException handler does not catch.
                if (response.code() == 207) {
                    val responseBody = requireNotNull(response.body())
                    return ReportResult.Partly(responseBody.indices)
                }

                metrics.sendMetric(LogsSending.SUCCESS, LogsSending.SuccessParams(logsSize))
                ReportResult.Complete
            } else {
                val code = response.code()
                // For example, 429 maps to tooManyRequests, 503 to serverError, and 404 or any 3xx
                // to other.
                val errorType = when {
                    code == 429 -> "tooManyRequests"
                    code >= 500 -> "serverError"
                    else -> "other"
                }
                metrics.sendMetric(LogsSending.FAIL, LogsSending.FailParams(logsSize, errorType))
                ReportResult.Empty
            }
        } catch (e: IOException) {
            metrics.sendMetric(LogsSending.FAIL, LogsSending.FailParams(logsSize, "timeOut"))
            ReportResult.Empty
        }
    }
}
