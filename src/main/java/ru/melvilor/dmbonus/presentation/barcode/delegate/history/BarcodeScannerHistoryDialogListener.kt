/*
 * Callbacks for the history dialog to report being collapsed or used.
 */
package ru.melvilor.dmbonus.presentation.barcode.delegate.history

interface BarcodeScannerHistoryDialogListener {
    fun onHistoryDialogCollapsed()
    fun onHistoryDialogUsed()
}
