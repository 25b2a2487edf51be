/*
 * Wraps one Android Context in an object that exposes it read-only.
 */
package ru.melvilor.dmbonus.utils

import android.content.Context

class ContextHolder(
        val context: Context
)
