/*
 * Action with no arguments that opens a fixed sales rules policy page in a web view, through the
 * form mapper's opener, with the default close button.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

internal class OpenPrivacyPolicyAction(private val giftCardFormMapper: GiftCardFormMapper) : () -> Unit {
    override operator fun invoke() {
        giftCardFormMapper.navWebView.openWebView(
            url = "https://feedback.store.example/pravila_prodazh#konfidentsialnost",
            closeBtnArgs = CloseBtnArgs.Default
        )
    }
}
