/*
 * Adds upload progress reporting only to requests tagged with a TickListener, by wrapping their
 * body in ProgressRequestBody. Requests without the tag pass through untouched.
 */
package ru.melvilor.dmbonus.network.interceptor

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.melvilor.dmbonus.network.uploadProgress.ProgressRequestBody
import ru.melvilor.dmbonus.utils.TickListener

class ProgressInterceptor : Interceptor {

    private fun wrapRequest(request: Request, progressCallback: TickListener): Request {
        val builder = request.newBuilder()

        val body = request.body
        // A tagged request with no body is rebuilt unchanged, so its listener gets no ticks.
        if (body != null) {
            // Wrapping keeps the original method of the request.
            builder.method(request.method, ProgressRequestBody(body, progressCallback))
        }

        return builder.build()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The tag is looked up by TickListener class, so a listener stored under any other key is
        // not found.
        request.tag(TickListener::class.java)?.let {
            return chain.proceed(wrapRequest(request, it))
        }
        return chain.proceed(request)
    }
}
