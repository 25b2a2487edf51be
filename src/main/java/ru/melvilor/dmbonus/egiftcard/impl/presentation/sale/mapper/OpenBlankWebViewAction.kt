/*
 * Action with no arguments that asks the payment shimmer mapper's web view opener to open a page
 * with the default close button.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class OpenBlankWebViewAction(private val paymentShimmerMapper: PaymentShimmerMapper) : () -> Unit {
    override operator fun invoke() {
        paymentShimmerMapper.navWebView.openWebView(
            url = "",
            closeBtnArgs = CloseBtnArgs.Default
        )
    }
}
