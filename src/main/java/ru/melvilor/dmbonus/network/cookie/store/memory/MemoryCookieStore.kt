/*
 * Holds cookies in memory as one list per exact URI, with keys kept in insertion order by a
 * LinkedHashMap. A lookup reads only the list whose key compares equal to the requested URI, with
 * no domain or path matching. Reads also clean up: expired and repeated cookies are deleted from
 * the stored lists while the result is built, and getURIs drops keys whose lists are empty.
 */
package ru.melvilor.dmbonus.network.cookie.store.memory

import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

class MemoryCookieStore : CookieStore {

    /**
     * This map is public and mutable, so changes made through it skip the cleanup that the getters
     * do.
     */
    val source = LinkedHashMap<URI, MutableList<HttpCookie>>()

    override fun add(uri: URI?, cookie: HttpCookie?) {
        if (uri == null || cookie == null) {
            return
        }
        source.getOrPut(uri) {
            mutableListOf()
        }
            .apply {
                // Removing first lets a newer cookie replace an equal one and moves it to the end
                // of the list. HttpCookie equality compares name, domain and path.
                remove(cookie)
                add(cookie)
            }
    }

    override fun get(uri: URI?): List<HttpCookie> {
        if (uri == null) {
            return emptyList()
        }
        return source
            .entries
            .filter { (key, _) ->
                uri.compareTo(key) == 0
            }
            .fold(mutableListOf()) { list, (_, cookies) ->
                list
                    .apply {
                        mutableListOf<HttpCookie>()
                            .apply {
                                // просроченные и повторяющиеся cookie удаляются из хранилища
                                val iterator = cookies.iterator()
                                while (iterator.hasNext()) {
                                    val cookie = iterator.next()
                                    // Example: a stored list [a, a2, b], where a2 equals a and b
                                    // has expired, returns [a] and leaves only a in storage.
                                    if (!cookie.hasExpired() && !contains(cookie)) add(cookie) else iterator.remove()
                                }
                            }
                            .let { addAll(it) }
                    }
            }
    }

    override fun getCookies(): MutableList<HttpCookie> {
        return source
            .values
            .fold(mutableListOf()) { list, stored ->
                list
                    .apply {
                        // Repeats are checked only within one URI's list, so a cookie stored under
                        // two URIs appears twice here.
                        mutableListOf<HttpCookie>()
                            .apply {
                                // просроченные и повторяющиеся cookie удаляются из хранилища
                                val iterator = stored.iterator()
                                while (iterator.hasNext()) {
                                    val cookie = iterator.next()
                                    if (!cookie.hasExpired() && !contains(cookie)) add(cookie) else iterator.remove()
                                }
                            }
                            .let { addAll(it) }
                    }
            }
    }

    override fun getURIs(): MutableList<URI> {
        return mutableListOf<URI>()
            .apply {
                val iterator = source.entries.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next.value.isNotEmpty()) {
                        add(next.key)
                    } else {
                        // Lists emptied by pruning or by remove are deleted here.
                        iterator.remove()
                    }
                }
            }
    }

    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        if (uri == null) {
            return false
        }
        if (cookie == null) {
            return false
        }
        // An unknown uri gets an empty list inserted before the removal fails. getURIs deletes
        // that list later.
        return source
            .getOrPut(uri) {
                mutableListOf()
            }
            .remove(cookie)
    }

    /**
     * Reports true whenever any URI key exists, even one whose list is empty.
     */
    override fun removeAll(): Boolean {
        if (source.isEmpty()) {
            return false
        }
        source.clear()
        return true
    }
}
