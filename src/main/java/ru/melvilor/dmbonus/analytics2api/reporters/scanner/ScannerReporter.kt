package ru.melvilor.dmbonus.analytics2api.reporters.scanner

import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable

interface ScannerReporter {
    fun onScanSucceeded(trackable: CartProductTrackable)
    /**
     * Cancelling passes no product, unlike success and failure.
     */
    fun onScanCancelled()
    fun onScanFailed(trackable: CartProductTrackable)
    /** The scanner icon of the search field was tapped. */
    fun onSearchClicked()
}
