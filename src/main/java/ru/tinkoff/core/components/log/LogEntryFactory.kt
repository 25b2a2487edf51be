/*
 * Builds a LogEntry from one log call. It takes a timestamp and verification parameters from
 * TimeProvider, merges those parameters into the caller's extras, formats the time, and attaches
 * the app version, project parameters and stack-trace text.
 */
package ru.tinkoff.core.components.log

import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import java.text.DateFormat

import ru.tinkoff.core.components.log.reporter.sage.SageAdditionalParams
import ru.tinkoff.core.components.log.time.TimeProvider

internal class LogEntryFactory(
    dateFormatInitializer: () -> DateFormat,
    private val sageAdditionalParamsProvider: () -> SageAdditionalParams,
    private val timeProvider: TimeProvider
) {

    val dateFormat by ThreadLocalProperty(dateFormatInitializer)

    fun createEntry(
        level: Int,
        throwable: Throwable?,
        tag: String,
        msg: String,
        extraParams: Map<String, Any>?
    ): LogEntry {
        val (snowflakeTimestamp, timeVerificationParams) = timeProvider.getTimestamp()

        // Time parameters are added after the caller's map is copied, so they win on key clashes.
        // Extras {a=1,k=2} with time {k=3} give {a=1,k=3}. Null or empty extras yield the time map
        // itself.
        val finalParams = if (!extraParams.isNullOrEmpty()) {
            extraParams.toMutableMap().apply { putAll(timeVerificationParams) }
        } else {
            timeVerificationParams
        }
        // The provider is invoked once for each field, so the version and the project parameters
        // come from two separate results.
        val appVersion = sageAdditionalParamsProvider().appVersion
        val projectParams = sageAdditionalParamsProvider().projectParams
        val timestamp = dateFormat.format(snowflakeTimestamp)
        val throwableMsg = throwable?.getFullStackTraceStringOrNull()

        return LogEntry(
            level = level,
            timestamp = timestamp,
            tag = tag,
            message = msg,
            throwableMessage = throwableMsg,
            appVersion = appVersion,
            params = finalParams,
            projectParams = projectParams
        )
    }

    /**
     * Walks the cause chain and returns an empty string if any link is an UnknownHostException,
     * for example an IOException caused by one. Otherwise it returns the full printed trace of the
     * outer throwable, causes included.
     */
    private fun Throwable.getFullStackTraceStringOrNull(): String? {
        var target: Throwable? = this
        while (target != null) {
            return when (target) {
                is UnknownHostException -> ""
                else -> {
                    target = target.cause
                    continue
                }
            }
        }

        return StringWriter().let { sw -> PrintWriter(sw).use { pw -> printStackTrace(pw); sw.toString() } }
    }
}
