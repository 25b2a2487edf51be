package ru.melvilor.dmbonus.utils.features

import android.content.Context

/**
 * Обертка, чтобы иметь возможность получить нужный Context
 */
class ContextHolder(
    val context: Context
)
