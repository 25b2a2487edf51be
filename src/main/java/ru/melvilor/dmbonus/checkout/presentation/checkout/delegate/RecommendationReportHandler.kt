package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

/**
 * Reports a viewed recommendation block
 */
class RecommendationReportHandler(
    /**
     * Checkout products delegate
     */
    val receiver: CheckoutProductsDelegate
) : (String, String?) -> Unit {
    override fun invoke(type: String, id: String?) {
        // The id may be null and is passed on as given.
        receiver.viewRecommendationListSnowplowAction.setBlock(type, id)
    }
}
