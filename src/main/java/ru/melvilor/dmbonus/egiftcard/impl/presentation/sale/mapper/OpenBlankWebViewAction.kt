package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

internal class OpenBlankWebViewAction(private val paymentShimmerMapper: PaymentShimmerMapper) : () -> Unit {
    /**
     * Opens the web view through the payment mapper's opener with deeplink tokens disabled.
     */
    override operator fun invoke() {
        paymentShimmerMapper.navWebView.openWebView(
            url = "",
            noAccessTokenForDeeplinks = true
        )
    }
}
