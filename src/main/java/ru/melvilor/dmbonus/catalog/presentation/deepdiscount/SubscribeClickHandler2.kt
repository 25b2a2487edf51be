/*
 * Button click handler for subscribing, and it does not read the button state passed in. An
 * authorized user is sent back through the catalog navigator. Anyone else is routed to the social
 * sign-in entry, which receives an offer text and a deep-discount-subscribe reason.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class SubscribeClickHandler2(private val viewModel: DeepDiscountViewModel2) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        with(viewModel) {
            if (isAuthorized) {
                catalogNavigator.goBack()
            } else {
                authNavigator.openSocialEntry(
                    AuthSocialEntryPointArgument(
                        resManager.getString(R.string.deep_discount_subs_offer_text),
                        AuthorizationReason.DeepDiscountSubscribe
                    )
                )
            }
        }
    }
}
