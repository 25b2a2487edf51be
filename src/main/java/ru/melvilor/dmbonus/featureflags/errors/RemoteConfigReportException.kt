/*
 * Throwable with a message and an optional cause; reportSlowFetch raises it with a null cause for
 * slow fetches.
 */
package ru.melvilor.dmbonus.featureflags.errors

class RemoteConfigReportException(
    message: String,
    cause: Throwable?
) : Throwable(message, cause)
