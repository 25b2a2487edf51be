/*
 * Turns the URL of a failed HTTP request into a short path for error grouping. Cart URLs and URLs
 * with square brackets get their own handling, and all other URLs go to the base UrlSanitizer. The
 * host and query string are removed, the path is cut at the first comma or bracket, and
 * identifier-like segments become "/:id".
 */
package ru.melvilor.dmbonus.apm

import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.UrlSanitizer

class HttpErrorUrlSanitizer : UrlSanitizer() {

    override fun sanitize(exception: HttpException): String? {
        val rawUrl = exception.response()?.raw()?.request?.url?.toString()
        if (rawUrl.isNullOrEmpty()) {
            return null
        }
        // Example: the path "/carts/a1b2-c3,d4?x=1" loses "?x=1" and then everything from the
        // comma, giving "/carts/a1b2-c3" and finally "/carts/:id".
        return if (rawUrl.contains("carts/") || rawUrl.contains(
                bracketRegex
            )
        ) {
            var sanitizedUrl = rawUrl.replace(hostAndQueryRegex, "")
            if (rawUrl.contains("carts/")) {
                // The cut at the first comma happens only when the raw URL matches cartsRegex,
                // meaning hyphen-joined words after "carts/" followed by a comma.
                val segment = if (rawUrl.contains(cartsRegex)) {
                    sanitizedUrl.substringBefore(',')
                } else {
                    sanitizedUrl
                }
                sanitizedUrl = if (rawUrl.contains(bracketRegex)) {
                    segment.substringBefore('[')
                } else {
                    segment
                }
            } else if (rawUrl.contains(bracketRegex)) {
                sanitizedUrl = sanitizedUrl.substringBefore('[')
            }
            try {
                // Segments that contain a digit after optional letters, such as "/a1b2-c3", are
                // replaced with "/:id".
                if (sanitizedUrl.contains(idSegmentRegex)) {
                    sanitizedUrl = sanitizedUrl.replace(idSegmentRegex, "/:id")
                }
            } catch (e: Exception) {
            }
            return sanitizedUrl
        } else {
            return super.sanitize(exception)
        }
    }

    private companion object {

        private val hostAndQueryRegex =
            "(https?://[\\w.\\-_]*)|(\\?[\\w.\\-_=:;&|%,\$+*{}\\[\\]]*)".toRegex()
        private val cartsRegex = "carts/(\\w*-)+\\w*,".toRegex()
        private val bracketRegex = "[\\[\\]]".toRegex()

        /**
         * The lookahead skips version segments such as "/v1", which would otherwise match as
         * letters followed by digits and become "/:id".
         */
        private val idSegmentRegex = "(?!/(v\\d))(/([A-z]*[0-9]+(\\w*-?(\\w*-?)*)))".toRegex()
    }
}
