package ru.melvilor.core.featureflag.remoteconfig

import androidx.datastore.preferences.core.g
import androidx.datastore.preferences.core.i

/**
 * Any exception while reading, not only a missing key, yields null.
 */
public fun g.getBooleanOrNull(key: String): Boolean? {
    return try {
        this.b(i.a(key))
    } catch (e: Exception) {
        null
    }
}
