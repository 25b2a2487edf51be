/*
 * Implements java.net.CookieStore by answering every read from a MemoryCookieStore and copying its
 * contents to a PersistentCookieSource built from the context and Gson parser. Construction loads
 * the saved cookies into memory, and each add, remove or removeAll then writes the memory contents
 * back. Every public method is @Synchronized, so a write and its persisting step finish before
 * another call reads.
 */
package ru.melvilor.dmbonus.network.cookie.store.persistent

import android.content.Context
import com.google.gson.Gson
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import ru.melvilor.dmbonus.network.cookie.store.extension.toHttp
import ru.melvilor.dmbonus.network.cookie.store.extension.toPersistent
import ru.melvilor.dmbonus.network.cookie.store.extension.toShort
import ru.melvilor.dmbonus.network.cookie.store.memory.MemoryCookieStore
import ru.melvilor.dmbonus.network.cookie.store.persistent.entity.PersistentCookieEntity
import ru.melvilor.dmbonus.network.cookie.store.persistent.source.PersistentCookieSource

internal class PersistentCookieStore(
    context: Context,
    parser: Gson
) : CookieStore {

    private val memoryStore = MemoryCookieStore()
    private val persistSource = PersistentCookieSource(context, parser)

    init {
        // Runs once at construction, so the first get already sees cookies saved earlier.
        updateMemorySource()
    }

    private fun updateMemorySource() {
        persistSource.get().forEach { (uri: URI?, cookieList: List<PersistentCookieEntity>) ->
            cookieList.forEach { persistentEntity ->
                memoryStore.add(uri, persistentEntity.toHttp())
            }
        }
    }

    private fun updatePersistSource() {
        with(memoryStore.source) {
            // Clearing is needed because the else branch only writes entries that still exist, so
            // without it cookies dropped by removeAll would stay saved.
            if (isEmpty()) {
                persistSource.clear()
            } else {
                forEach { (uri, persistentEntity) ->
                    persistSource.set(uri to persistentEntity.toPersistent())
                }
            }
        }
    }

    @Synchronized
    override fun add(uri: URI, cookie: HttpCookie) {
        // get and remove use the same toShort key, so lookups match the entries stored here.
        memoryStore.add(uri.toShort(), cookie)
        updatePersistSource()
    }

    @Synchronized
    override fun get(uri: URI): List<HttpCookie> {
        return memoryStore.get(uri.toShort())
    }

    @Synchronized
    override fun getCookies(): MutableList<HttpCookie> {
        return memoryStore.cookies
    }

    @Synchronized
    override fun getURIs(): MutableList<URI> {
        return memoryStore.getURIs()
    }

    @Synchronized
    override fun remove(uri: URI, cookie: HttpCookie): Boolean {
        // The store is saved again whether or not the removal succeeded.
        return memoryStore.remove(uri.toShort(), cookie).also {
            updatePersistSource()
        }
    }

    @Synchronized
    override fun removeAll(): Boolean {
        return memoryStore.removeAll().also {
            updatePersistSource()
        }
    }
}
