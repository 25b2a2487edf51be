/*
 * Stores an enum by its ordinal, with -1 standing for null.
 */
package ru.melvilor.dmbonus.ext

import android.os.Bundle

inline fun <reified T : Enum<T>> Bundle.putEnum(key: String, value: T?) {
    this.putInt(key, value?.ordinal ?: -1)
}
