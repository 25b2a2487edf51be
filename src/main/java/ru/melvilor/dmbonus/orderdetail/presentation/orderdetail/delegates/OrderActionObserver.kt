/*
 * Handles a result from the order action bottom sheet, given as a pair of action key and order id.
 * It clears the stored sheet key, shows the loader and launches the matching coroutine in the
 * delegate scope. A pay-upon job is kept in cancelJob, so a newer pay-upon result cancels the
 * older one.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class OrderActionObserver(
    private val viewModel: OrderActionsDelegate
) : Observer<Pair<String?, String?>> {

    override fun onChanged(result: Pair<String?, String?>) {
        val (key, orderId) = result
        // The key is removed for every result before dispatch, including keys that match no
        // branch.
        viewModel.exchanger.removeKey("ORDER_ACTION_BOTTOM_SHEET_KEY")
        when(key) {
            "PAY_UPON_KEY" -> {
                // Without a loader delegate the action is dropped and no coroutine starts.
                val loaderStateDelegate = viewModel.parentScreen?.viewModel?.delegateHolder?.loaderStateDelegate ?: return
                loaderStateDelegate.setProgress()
                // A new request replaces the one still running
                viewModel.cancelJob?.cancel()
                viewModel.cancelJob = viewModel.delegateScope.launch {
                    PayUponOrderCoroutine(orderId, loaderStateDelegate, viewModel).invoke()
                }
            }
            "DISASSEMBLE_ORDER_KEY" -> {
                val loaderStateDelegate = viewModel.parentScreen?.viewModel?.delegateHolder?.loaderStateDelegate ?: return
                loaderStateDelegate.setProgress()
                // This job is not stored, so a later PAY_UPON request does not cancel it.
                viewModel.delegateScope.launch {
                    // orderId must be non-null here, while the pay-upon branch passes it on as
                    // nullable.
                    ResumeOrderPaymentCoroutine(orderId!!, viewModel, loaderStateDelegate).invoke()
                }
            }
        }
    }

}
