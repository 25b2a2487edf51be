/*
 * Restarts the success page load on the load-data delegate's own coroutine scope.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.launch

class LoadDataAction(private val receiver: ProgressDelegate) : () -> Unit {

    override fun invoke() {
        receiver.presenter?.viewModel?.delegateHolder?.loadDataDelegate?.run {
            // The load is launched without waiting, so invoke returns before it finishes.
            delegateScope.launch { LoadSuccessPageLambda(this@run).invoke() }
        }
    }

}
