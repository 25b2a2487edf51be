/*
 * An OkHttp interceptor that adds headers through the HttpHeadersHandler before the request goes
 * out, then reads the response's set-cookie values and sticky header into shared state. Matched
 * cookies update the handler's CookieState: data mode and geo sticky are kept in memory, while
 * refresh data and id key are saved to secure preferences. The pod sticky header goes to the
 * handler's sticky holder, and the response is returned unchanged.
 */
package spay.payment

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds headers to requests and stores the cookie and sticky values returned in responses.
 */
public class CookieInterceptor(
    private val httpHeadersHandler: ServiceMarker,
    private val globalExceptionHandler: EmptyHolder
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException if the marker is not an HttpHeadersHandler.
        val httpHeader = (httpHeadersHandler as HttpHeadersHandler)
        val headered = httpHeader.addHeaders(chain.request())
        androidx.work.k0.e(headered)
        val response = chain.proceed(headered)
        androidx.work.k0.f(response)
        val cookieState = httpHeader.cookieState
        val securePrefs = cookieState.securePrefs
        // toMultimap lower-cases header names, so the key must be lower case. The list's toString
        // joins all values, and a missing header gives the text null, which matches nothing.
        val cookies: List<MatchResult> =
            cookieState.cookieRegex.findAll(response.headers.toMultimap()["set-cookie"].toString()).toList()

        cookies.forEach {
            // Each match holds the whole name=value text, so contains checks the cookie name. The
            // first branch that matches wins, and other cookies are ignored.
            val headerName = when {
                it.value.contains("X-Sdk-Refresh-Data") -> RefreshDataHeader
                it.value.contains("X-Sdk-Id-Key") -> IdKeyHeader
                it.value.contains("X-Geo-Sticky") -> GeoStickyHeader
                it.value.contains("X-SP-D-M") -> SpayUtils

                else -> null
            }

            if (headerName != null) {
                // v is the whole matched name=value text, not just the value part.
                val v = it.value
                when (headerName) {
                    is SpayUtils -> {
                        if (headerName == SpayUtils) {
                            cookieState.dataMode = v.ifBlank { null } ?: cookieState.dataMode
                        }
                    }
                    is GeoStickyHeader -> {
                        if (headerName == GeoStickyHeader) {
                            cookieState.geoSticky = v
                        }
                    }
                    is CookieHeaderKind -> when (headerName) {
                        RefreshDataHeader -> {
                            securePrefs.save("X-Sdk-Refresh-Data", v)
                        }
                        IdKeyHeader -> {
                            securePrefs.save("X-Sdk-Id-Key", v)
                        }
                    }
                }
            }
        }

        // The holder changes only when the response carries the header; otherwise it keeps its
        // earlier text.
        response.headers.get("x-pod-sticky")?.let {
            httpHeader.stickyHolder.text = it
        }

        return response
    }
}
