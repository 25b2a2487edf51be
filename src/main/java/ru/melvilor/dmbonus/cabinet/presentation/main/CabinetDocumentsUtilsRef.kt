/*
 * Suspending two-argument callable that forwards both values unchanged to AppLogger.d; it holds no
 * state, so one companion instance is shared.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.AppLogger

internal class CabinetDocumentsUtilsRef : suspend (Any?, Any?) -> Unit {
    override suspend fun invoke(first: Any?, second: Any?) {
        AppLogger.d(first, second)
    }

    companion object {
        val instance = CabinetDocumentsUtilsRef()
    }
}
