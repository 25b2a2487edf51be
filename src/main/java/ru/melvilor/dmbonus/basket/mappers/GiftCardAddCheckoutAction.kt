package ru.melvilor.dmbonus.basket.mappers

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.zoo.R

/**
 * The block's gift card field: below the limit it opens the add-gift-card screen, or sign-in
 * first for a guest (the args ride in the reason under "KEY_ARGS", isShowBars as its buy-now
 * flag); at the limit it hands the limit snackbar to scope.
 */
class GiftCardAddCheckoutAction(
    val scope: PushErrorSnackbar,
    val mapper: GiftCardMapper,
    val initiators: AddGiftCardArgs,
    val isShowBars: Boolean,
    val limit: Long?,
    val currentGiftCards: List<BasketGiftCardModel>?
) : () -> Unit {

    override fun invoke() {
        val max = limit
        if (max != null && !GiftCardMapper.isBelowLimit(max, currentGiftCards)) {
            scope { mapper.nav.showSnackbarItem(mapper.createAmountSnackbar(max)) }
        } else if (mapper.isAuthorizedUseCase.execute()) {
            mapper.navCabinet.openAddGiftCard(initiators)
        } else {
            mapper.navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    mapper.resManager.getString(R.string.gift_card_auth_reason_text),
                    AuthorizationReason.GiftCard(isShowBars, bundleOf("KEY_ARGS" to initiators))
                )
            )
        }
    }
}
