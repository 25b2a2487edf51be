package ru.melvilor.dmbonus.sessiondatamanager.api

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import java.util.UUID

internal const val KEY_SCOPE_KEY = "session_data_args_scope_key"

/**
 * A random UUID string, so two generated scope keys are practically never equal.
 */
fun generateScopeKey(): String = UUID.randomUUID().toString()

/**
 * Возвращает ключ scope, сохранённый в аргументах экрана, или пустую строку.
 */
fun SavedStateHandle.getScopeKey(): String = this.get<String>(KEY_SCOPE_KEY).orEmpty()

/**
 * Writes under the same key that getScopeKey reads back.
 */
fun Bundle.putScopeKey(scopeKey: String) {
    this.putString(KEY_SCOPE_KEY, scopeKey)
}
