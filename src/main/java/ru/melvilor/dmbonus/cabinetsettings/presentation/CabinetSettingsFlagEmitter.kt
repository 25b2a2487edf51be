/*
 * Reacts to each Boolean the flow emits by queuing a receipt snackbar runnable on the fragment's
 * view.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class CabinetSettingsFlagEmitter(private val fragment: CabinetSettingsFragment): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // The value itself is not read, so true and false act the same; with no view attached, the
        // emission is dropped.
        fragment.view?.post(ReceiptSnackbarRunnable(fragment))
    }
}
