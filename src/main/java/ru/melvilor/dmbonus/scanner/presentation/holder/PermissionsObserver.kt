/*
 * Reacts to permission results for the barcode screen: GRANTED opens the barcode flow,
 * NEED_RATIONALE switches to the rationale state, and any other status is ignored.
 */
package ru.melvilor.dmbonus.scanner.presentation.holder

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus

internal class PermissionsObserver(
    private val viewModel: BarcodeScannerViewModel
) : Observer<PermissionsStatus> {
    override fun onChanged(status: PermissionsStatus) {
        when(status) {
            PermissionsStatus.GRANTED -> {
                // This repeats the fragment's granted path: pop first, then open the barcode flow.
                viewModel.nav.pop()
                viewModel.navBarcode.openBarcode()
            }
            PermissionsStatus.NEED_RATIONALE -> viewModel.showPermissionsState(true)
            else -> Unit
        }
    }
}
