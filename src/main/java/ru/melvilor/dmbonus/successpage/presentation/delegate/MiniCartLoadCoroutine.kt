/*
 * Loads the mini cart and passes any failure to the error reporter instead of rethrowing it.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.utils.CallerFinder

private suspend fun MiniCartViewModel.coroutine() {
    kotlin.runCatching {
        getMiniCartInteractor.loadMiniCart()
    }.onFailure {
        errorHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
    }
}
