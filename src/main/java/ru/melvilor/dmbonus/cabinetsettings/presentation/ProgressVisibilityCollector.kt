/*
 * Shows fullProgressView while the RequestState reports progress and sets it to GONE otherwise;
 * nothing happens when the view is null.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressVisibilityCollector(private val fragment: CabinetSettingsFragment) :
    FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        fragment.fullProgressView?.visibility = if (value.isProgress()) View.VISIBLE else View.GONE
    }
}
