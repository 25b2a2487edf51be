/*
 * Detects the same request arriving again within 500 ms and lets a listener answer it instead of
 * the network. intercept derives a key from the request. getRequestDoubleInfo updates a shared,
 * bounded cache under a lock, and only a repeat inside the window reaches the listener.
 */
package ru.melvilor.dmbonus.network.interceptor

import java.util.LinkedHashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.melvilor.dmbonus.ext.orZeroInt

class RequestDoubleInterceptor(

    private val listener: RequestDoubleInterceptorListener

) : Interceptor {

    companion object {
        private const val REQUEST_TIME_THRESHOLD = 500L
    }

    /**
     * This map keeps insertion order. Once a put pushes size past capacity, the first-inserted
     * entry is dropped. Re-putting an existing key keeps its place, so eviction ignores recent
     * use.
     */
    class RequestCache(private val capacity: Int) : LinkedHashMap<Int, RequestDoubleInfo>() {
        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, RequestDoubleInfo>?): Boolean = size > capacity
    }

    private val cache = RequestCache(100)

    private fun getRequestDoubleInfo(request: Request): RequestDoubleInfo? {

        val requestHashCode = getRequestHashCode(request)

        // Locking on the interceptor makes the read, update and write of an entry one step across
        // OkHttp threads that share this instance.
        val cachedRequestDoubleInfo: RequestDoubleInfo? = synchronized(this) {
            val time = System.currentTimeMillis()
            val cachedRequestDoubleInfo = cache[requestHashCode]
            // Snapshot taken before the stored request time is updated
            var doubleRequestInfo: RequestDoubleInfo? = null
            val newRequestDoubleInfo = if (cachedRequestDoubleInfo == null) {
                RequestDoubleInfo(
                    request = request,
                    count = 1,
                    requestTimeMillis = time,
                    requestDiffTimeMillis = 0L,
                )
            } else {
                val diffTime = time - cachedRequestDoubleInfo.requestTimeMillis
                // The window slides from the last call. For example, calls at 1000, 1300 and 1700
                // ms give count 2 and then 3, while a later call at 2300 ms resets count to 1 and
                // returns null.
                if (diffTime <= REQUEST_TIME_THRESHOLD) {
                    cachedRequestDoubleInfo.count++
                    cachedRequestDoubleInfo.requestDiffTimeMillis = diffTime
                    // The copy handed out keeps the listener's values apart from later updates to
                    // the cached entry.
                    doubleRequestInfo = cachedRequestDoubleInfo.copy()
                } else {
                    cachedRequestDoubleInfo.count = 1
                    cachedRequestDoubleInfo.requestDiffTimeMillis = 0L
                }
                cachedRequestDoubleInfo.requestTimeMillis = time
                cachedRequestDoubleInfo
            }
            cache[requestHashCode] = newRequestDoubleInfo
            doubleRequestInfo
        }

        return cachedRequestDoubleInfo
    }

    private fun getRequestHashCode(request: Request): Int {
        // Unequal requests whose combined values collide share one cache entry and are counted as
        // repeats of each other.
        return  request.url.hashCode() * 31 +
                request.body?.hashCode().orZeroInt() * 31 +
                request.headers.hashCode() * 31 +
                request.method.hashCode()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestDoubleInfo = getRequestDoubleInfo(request)
        // Null info means no repeat. A null response from the listener also falls through to the
        // network.
        if (requestDoubleInfo != null) {
            val response: Response? = listener.onRequestDouble(requestDoubleInfo)
            if (response != null) {
                return response
            }
        }

        return chain.proceed(request)
    }
}
