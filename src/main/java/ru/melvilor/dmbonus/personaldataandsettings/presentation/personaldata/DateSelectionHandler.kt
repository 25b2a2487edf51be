package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import java.util.Calendar

class DateSelectionHandler(
    private val viewModel: PersonalDataViewModel,
) : (Calendar) -> Unit {

    /**
     * Does nothing while a request is in progress, so the picker cannot reopen mid-request.
     */
    override fun invoke(date: Calendar) {
        val pendingState = viewModel.pendingState
        // The date is emitted once and then reset, so the picker is shown a single time
        if (!viewModel.requestState.isProgress()) {
            pendingState.value = date
            pendingState.value = null
        }
    }
}
