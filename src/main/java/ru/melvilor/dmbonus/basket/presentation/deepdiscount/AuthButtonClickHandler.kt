package ru.melvilor.dmbonus.basket.presentation.deepdiscount

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * "Log in and buy": closes the sheet and opens the login with the offer as its reason;
 * DeepDiscountOfferCommand publishes the purchase once the login ends.
 */
internal class AuthButtonClickHandler(private val viewModel: DeepDiscountBuyViewModel) : (ButtonItem.State) -> Unit {

    override fun invoke(state: ButtonItem.State) {
        viewModel.navigator.pop()
        viewModel.authNavigator.openSocialEntry(
            AuthSocialEntryPointArgument(reasonModel = AuthorizationReason.DeepDiscountOffer(viewModel.buyModel))
        )
    }
}
