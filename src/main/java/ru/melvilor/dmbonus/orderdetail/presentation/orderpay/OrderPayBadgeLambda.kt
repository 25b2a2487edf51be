/*
 * Each instance runs one of two behaviours, chosen by the branch number fixed at construction, and
 * casts the captured receiver and the argument to the types that branch expects, so a mismatched
 * pairing throws ClassCastException. Branch 0 marks the order-pay view model as cancellable and
 * replaces its button state. Any other branch fills a DelegateBuilder with a badge type option and
 * a radio group of values that depends on that type.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.uidemo.delegate.BadgeDemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.badge.BadgeItem

class OrderPayBadgeLambda(
    private val capturedReceiver: Any,
    private val branch: Int
) : Function1<Any?, Unit>
{
    override operator fun invoke(param1: Any?)
    {
        // Only 0 is special; every other number takes the badge-demo path.
        when (branch)
        {
            0 ->
            {
                val viewModel = capturedReceiver as OrderPayViewModel
                viewModel.isCancellable.value = true
                viewModel.buttonState.value = viewModel.buildPayButtonState(false)
            }
            else ->
            {
                val delegate = capturedReceiver as BadgeDemoDelegate
                val builder = param1 as DelegateBuilder
                with(builder) {
                    // Binds the type option to delegate.type through a property reference, with
                    // display labels mapped to enum constants.
                    options(
                        delegate::type,
                        listOf(
                            "NOTIFICATION" to BadgeItem.Type.NOTIFICATION,
                            "QUANTITY" to BadgeItem.Type.QUANTITY
                        ).fromPairs()
                    )

                    // The offered values depend on the selected badge type.
                    val list = when (delegate.type) {
                        // NOTIFICATION offers None plus four Present values of one to four digits,
                        // from 1 up to 1111.
                        BadgeItem.Type.NOTIFICATION -> {
                            listOf(
                                "None" to BadgeItem.Value.None,
                                "1" to BadgeItem.Value.Present(1),
                                "11" to BadgeItem.Value.Present(11),
                                "111" to BadgeItem.Value.Present(111),
                                "1111" to BadgeItem.Value.Present(1111)
                            ).fromPairs()
                        }
                        // QUANTITY offers the same four numbers but no None entry. Any other type
                        // falls through to an empty list, which gives the radio group no choices.
                        BadgeItem.Type.QUANTITY -> {
                            listOf(
                                "1" to BadgeItem.Value.Present(1),
                                "11" to BadgeItem.Value.Present(11),
                                "111" to BadgeItem.Value.Present(111),
                                "1111" to BadgeItem.Value.Present(1111)
                            ).fromPairs()
                        }
                        else -> emptyList()
                    }

                    // The list is taken from delegate.type as read during this call, so the
                    // offered values only follow a type change when the lambda is invoked again.
                    radioGroup(
                        delegate::value,
                        coil.compose.g(1),
                        list
                    )
                }
            }
        }
    }
}
