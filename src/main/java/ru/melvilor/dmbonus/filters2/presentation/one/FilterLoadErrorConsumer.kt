/*
 * Error handler for filter loading: it marks the request as failed, shows the general error
 * message and still rebuilds the filter items from the view model's current data.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class FilterLoadErrorConsumer(val viewModel: FiltersSecondOneViewModel) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.requestState.value = RequestState.Error()

        viewModel.nav.showMessage(viewModel.resManager.getString(R.string.general_error), true)
        viewModel.buildFilterItems()
    }
}
