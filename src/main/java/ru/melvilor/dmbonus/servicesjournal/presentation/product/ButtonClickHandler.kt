/*
 * Turns a button click into navigation, reading buttonState and formData from the owning
 * ServicesProductViewModel each time it is invoked.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.product

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonClickHandler(
    private val owner: ServicesProductViewModel
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        owner.apply {
            (buttonState?.let { it.url to it.action })?.let { (url, action) ->
                if (action == "showForm") {
                    formData?.let { navServices.showProductForm(it) }
                } else if (action == "url" && url.isNotEmpty()) {
                    deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                }
            }
        }
    }
}
