/*
 * Stores cookie lists per URI in a private SharedPreferences file, keyed by the URI string, with
 * each list saved as Gson JSON. get decodes every entry back, set writes or deletes one key, and
 * remove and clear delete keys. Every operation runs inside runCatching, so any failure is
 * swallowed: writes do nothing and get returns an empty list.
 */
package ru.melvilor.dmbonus.network.cookie.store.persistent.source

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.melvilor.dmbonus.network.cookie.store.persistent.entity.PersistentCookieEntity
import java.net.URI

internal class PersistentCookieSource(
    context: Context,
    private val parser: Gson
) {

    private companion object {
        @Deprecated("Пока используется как дефолтное значение в MelvilorNetworkModule")
        const val DEFAULT_NAME = "dm-cookie"
    }

    /**
     * The preferences file name is fixed, so every instance reads and writes the same store.
     */
    private val source = context.getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE)

    private fun decode(value: String): List<PersistentCookieEntity> =
        parser.fromJson(value, object : TypeToken<List<PersistentCookieEntity>>() {}.type)

    private fun encode(value: List<PersistentCookieEntity>): String =
        parser.toJson(value, object : TypeToken<List<PersistentCookieEntity>>() {}.type)

    fun clear() {
        runCatching {
            source.edit {
                clear()
            }
        }
    }

    fun get(): List<Pair<URI, List<PersistentCookieEntity>>> =
        runCatching {
            // A single entry whose key is not a valid URI, or whose value fails to decode, makes
            // the whole result an empty list.
            source.all.map {
                (URI.create(it.key) to decode(it.value.toString()))
            }
        }.getOrDefault(emptyList())

    fun remove(index: URI) {
        runCatching {
            source.edit {
                remove(index.toString())
            }
        }
    }

    fun set(data: Pair<URI, List<PersistentCookieEntity>>) {
        runCatching {
            source.edit {
                val (index, cookies) = data

                // An empty list deletes the key instead of storing an empty JSON array, so set
                // never leaves empty entries behind.
                if (cookies.isEmpty()) {
                    remove(index.toString())
                } else {
                    putString(index.toString(), encode(cookies))
                }
            }
        }
    }

}
