package ru.melvilor.dmbonus.presentation.cabinet.orders

import kotlin.annotation.AnnotationRetention

/**
 * Kept in class files but not visible through reflection at runtime.
 */
@Retention(AnnotationRetention.BINARY)
annotation class HistoryMyOrdersDelegate
