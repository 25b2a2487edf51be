package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

internal class OpenPrivacyPolicyAction(private val giftCardFormMapper: GiftCardFormMapper) : () -> Unit {
    /**
     * Opens the privacy section of the sales rules in the web view, with deeplink tokens disabled.
     */
    override operator fun invoke() {
        giftCardFormMapper.navWebView.openWebView(
            url = "https://feedback.store.example/pravila_prodazh#konfidentsialnost",
            noAccessTokenForDeeplinks = true
        )
    }
}
