/*
 * Keeps the headers of recent requests by key in a bounded access-ordered map and hands out each
 * entry's request-id once, removing the entry on read. Reads and writes both lock on the store
 * itself, so they never interleave.
 */
package ru.melvilor.dmbonus.data.goodslist

import ru.melvilor.dmbonus.domain.goods.KeyValueStorage

class RequestHeadersStore : KeyValueStorage {

    private val headersCache = HeadersLruMap(20, 0.75f, true)

    override fun readString(requestKey: String): String? {
        val value: Map<String, String?> = synchronized(this) {
            // A missing key yields a map holding only a null value, so the lookup below returns
            // null.
            headersCache.remove(requestKey) ?: mapOf(requestKey to null)
        }
        return value["request-id"]
    }

    @Synchronized
    override fun writeValues(requestKey: String, headers: Map<String, String>) {
        headersCache.put(requestKey, headers)
    }

    /** Keeps the headers of at most 20 requests, dropping the least recently used one. */
    class HeadersLruMap(
        initialCapacity: Int,
        loadFactor: Float,
        accessOrder: Boolean
    ) : LinkedHashMap<String, Map<String, String>>(initialCapacity, loadFactor, accessOrder) {

        /**
         * Called after every put: the 21st entry pushes size over 20 and removes the least
         * recently accessed one.
         */
        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Map<String, String>>): Boolean {
            return size > 20
        }
    }
}
