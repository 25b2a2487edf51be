/*
 * Starts the view model's header presenter when run; the coroutine scope is not used.
 */
package ru.melvilor.dmbonus.successpage.presentation

import kotlinx.coroutines.CoroutineScope

class SuccessPageHeaderCoroutine(
    private val viewModel: SuccessPageViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.headerPresenter.start()
    }
}
