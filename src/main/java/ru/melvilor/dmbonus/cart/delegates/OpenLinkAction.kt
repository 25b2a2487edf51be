/*
 * Function object that hands a URL to the promotions delegate's external navigator to open it.
 */
package ru.melvilor.dmbonus.cart.delegates

class OpenLinkAction(private val promotionsDelegate: PromotionsDelegate) : (String) -> Unit {
    override fun invoke(url: String) {
        promotionsDelegate.externalNavigator.openUrl(url)
    }
}
