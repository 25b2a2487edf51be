/*
 * Bundles an untyped target with an integer mode into a no-argument callable; each invocation
 * casts the target to the type its mode expects, so a mismatched pairing throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.userRating

import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrdersPaymentDelegate
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem

// mode 0 toggles the FAQ item of a UserRatingViewModel, any other mode notifies the delegate's page listener
class FaqToggleAction(
    private val target: Any,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = target as UserRatingViewModel
                // A null FAQ state stays null because run is skipped; otherwise only kind flips
                // between the two values.
                viewModel.mutableFaqStateFlow.value = viewModel.faqStateFlow.value?.run {
                    copy(kind = when (kind) {
                        FaqItem.Kind.COLLAPSED -> FaqItem.Kind.EXPANDED
                        FaqItem.Kind.EXPANDED -> FaqItem.Kind.COLLAPSED
                    })
                }
            }
            else -> {
                val delegate = target as OrdersPaymentDelegate
                // The payment result is reported before the refresh; a null listener skips both
                // calls.
                delegate.pageListener?.onPaymentResult()
                delegate.pageListener?.onRefresh()
            }
        }
    }
}
