/*
 * Holds the request details that RequestKeysSetter writes into Crashlytics keys.
 */
package ru.melvilor.dmbonus.erroranalytics.model

class HttpErrorInfo(
    val url: String,
    val statusCode: Int,
    val requestId: String,
    val deviceId: String,
)
