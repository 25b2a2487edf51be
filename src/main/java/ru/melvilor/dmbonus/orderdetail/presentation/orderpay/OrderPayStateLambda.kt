/*
 * Branch 0 stores the received list in the view model's orderItems with an unchecked cast, so
 * element types are not checked. Any other branch ignores its argument and replaces the appbar
 * delegate's titleState with a freshly created one.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.uidemo.delegate.AppbarModalDelegate

class OrderPayStateLambda(
    private val capturedReceiver: Any,
    private val branch: Int
) : Function1<Any?, Unit>
{
    override operator fun invoke(param1: Any?)
    {
        when (branch)
        {
            0 ->
            {
                val viewModel = capturedReceiver as OrderPayViewModel
                @Suppress("UNCHECKED_CAST")
                val order = param1 as List<Nothing>
                viewModel.orderItems.value = order
            }
            else ->
            {
                val delegate = capturedReceiver as AppbarModalDelegate
                delegate.titleState = delegate.createTitleState()
            }
        }
    }
}
