package ru.melvilor.core.monitoring.api

import kotlin.text.Regex

import retrofit2.HttpException

open class UrlSanitizer {

    open fun sanitize(exception: HttpException): String? {
        // Returns null when the error has no response, request or URL.
        val url = exception.response()?.raw()?.request?.url?.toString() ?: return null
        // Removes the scheme with host and the query string, leaving the path.
        var sanitizedUrl = urlRegex.replace(url, "")
        try {
            // Segments holding digits, except v1-style ones, become /:id, so /orders/123?x=1 ends
            // as /orders/:id.
            if (pathIdRegex.containsMatchIn(sanitizedUrl)) {
                sanitizedUrl = pathIdRegex.replace(sanitizedUrl, "/:id")
            }
        } catch (e: Exception) {
        }
        return sanitizedUrl
    }

    companion object {
        @JvmField
        val urlRegex:Regex = Regex("(https?://[\\w.\\-_]*)|(\\?[\\w.\\-_=:;&|%,\$+*{}\\[\\]]*)")

        //(matches Ids and dates in url path, but not matches Api calls having v1, v2 or v3...)
        @JvmField
        val pathIdRegex:Regex = Regex("(?!/(v\\d))(/([A-z]*[0-9]+(\\w*-?(\\w*-?)*)))")
    }
}
