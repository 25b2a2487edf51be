package ru.melvilor.dmbonus.debugmenu.presentation

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView
import ru.melvilor.dmbonus.utils.ViewModelDisposables

// Index 0 reloads the debug menu flags; any other index passes the survey stage to the order rating view model.
class ValueObserver(
    private val viewModel: ViewModelDisposables,
    private val index: Int,
) : Observer<Any> {
    /**
     * The casts depend on index. Index 0 expects a DebugMenuViewModel, and any other index an
     * OrderRateViewModel2 with a SurveyOrderView.Stage value. A mismatch throws
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (index) {
            0 -> {
                val debugMenuViewModel = viewModel as DebugMenuViewModel
                debugMenuViewModel.loadFlags()
            }

            else -> {
                val orderRateViewModel = viewModel as OrderRateViewModel2
                // The stage is set before updateState so the update sees the new stage.
                orderRateViewModel.stage = value as SurveyOrderView.Stage
                orderRateViewModel.updateState()
            }
        }
    }
}
