/*
 * Closes the onboarding when a scan is reported through the exchanger under a key shared with the
 * scanner, and lets the fragment detach that listener when it pauses.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding

import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.presentation.BaseViewModel

class BarcodeScannerOnboardingViewModel @Inject constructor(
    private val nav: Navigator,
    private val exchanger: Exchanger
) : BaseViewModel() {

    companion object {
        const val BARCODE_SCANNED_KEY = "barcode_scanned_key"
    }

    fun observeScans() {
        // Leave the onboarding as soon as a scan result arrives
        exchanger.observe(BARCODE_SCANNED_KEY) { _: Boolean? ->
            exchanger.remove(BARCODE_SCANNED_KEY)
            nav.pop()
        }
    }

    fun removeScansObserver() {
        exchanger.remove(BARCODE_SCANNED_KEY)
    }
}
