package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

/**
 * The delivery option chosen on the checkout list: the alternative delivery segment that
 * AlternativeDeliveryDelegate.onSegmentSelected keeps. reset() forgets the choice (as the delegate's
 * snackbar does), so the next build preselects the default segment again.
 */
class DeliveryOptionSelector(private val owner: DeliveryDelegate) {

    class Option(val isSelected: Boolean)

    private val alternativeDelegate: AlternativeDeliveryDelegate?
        get() = owner.parent?.viewModel?.delegateHolder?.alternativeDeliveryDelegate

    val current: Option
        get() = Option(alternativeDelegate?.segment != null)

    fun reset() {
        alternativeDelegate?.run {
            segment = null
            awaitingDelivery = false
        }
    }
}
