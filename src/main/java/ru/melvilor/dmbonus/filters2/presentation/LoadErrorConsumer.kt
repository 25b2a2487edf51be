/*
 * Handles a failed goods load. It puts the goods area into an error state whose retry runs
 * FilterStateUpdateAction, shows the general error message and reapplies the filter configuration.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class LoadErrorConsumer(
    private val viewModel: FiltersSecondViewModel,
    private val retryAllowed: Boolean
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.goodsRequestState.value = RequestState.Error(
            retry = true,
            action = FilterStateUpdateAction(
                viewModel,
                retryAllowed
            )
        )
        // The screen-wide error with a refresh action is set only when retryAllowed is true;
        // otherwise only the goods area shows the error.
        if (retryAllowed)
            viewModel.requestState.value = RequestState.Error(
                retry = true,
                action = FilterStateRefreshAction(
                    viewModel,
                    retryAllowed
                )
            )
        viewModel.nav.showMessage(viewModel.resManager.getString(R.string.general_error), true)
        viewModel.applyFiltersConfiguration()
    }
}
