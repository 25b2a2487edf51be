/*
 * Waits three seconds, then sets the view model's autoScanEnabled flag.
 */
package ru.melvilor.dmbonus.scanner.presentation

import kotlinx.coroutines.delay

/**
 * Включает автосканирование через 3 секунды.
 */
suspend fun ScannerViewModel.delayedScanEnable() {
    delay(3L * 1000)
    autoScanEnabled = true
}
