/*
 * Maps scanner outcomes onto the events from ScannerEvents.kt and sends each through
 * BaseTracker.trackEvent with the tracker type given at construction. Cancelling a scan and
 * opening the scanner from search both yield BarcodeClickEvent, so both land under BARCODE_CLICK.
 */
package ru.melvilor.dmbonus.analytics2.reporters.scanner

import ru.melvilor.dmbonus.analytics2api.base.AnalyticsTracker
import ru.melvilor.dmbonus.analytics2api.base.BaseTracker
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType

class ScannerReporterImpl(
    trackerProvider: AnalyticsTracker,
    private val selectedTracker: TrackerType
) : BaseTracker(trackerProvider), ScannerReporter {

    /**
     * A successful scan reports the found product as BARCODE_TO_ITEM.
     */
    override fun onScanSucceeded(productTrackable: CartProductTrackable) {
        val event = BarcodeToItemEvent(productTrackable)
        trackEvent(selectedTracker, event)
    }

    override fun onScanCancelled() {
        val event = BarcodeClickEvent()
        trackEvent(selectedTracker, event)
    }

    /**
     * Opening the scanner from the search field has no product either: the parameterless event.
     */
    override fun onSearchClicked() {
        trackEvent(selectedTracker, BarcodeClickEvent())
    }

    /**
     * A failed scan still carries a product trackable and goes out as BARCODE_SCAN.
     */
    override fun onScanFailed(productTrackable: CartProductTrackable) {
        val event = BarcodeScanEvent(productTrackable)
        trackEvent(selectedTracker, event)
    }
}
