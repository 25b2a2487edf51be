/*
 * Handles a tap on adding a gift card: under the cart limit, authorized users go to the add screen
 * and others get a sign-in snackbar; at the limit, an error snackbar appears.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.nav.model.dmsnackbar.DmSnackbarArgs
import ru.melvilor.dmbonus.zoo.R

class GiftCardAddAction(
    val mapper: GiftCardMapper,
    val giftCardArgs: AddGiftCardArgs,
    val isClickListenerOnGiftCardTitleEnabled: Boolean,
    val cartGiftCardsMaxCount: Long?,
    val cartGiftCards: List<GiftCardItem>?
) : () -> Unit {

    override fun invoke() {
        // run exposes the mapper's navigators, resource manager, auth use case and helpers as
        // receiver members.
        mapper.run {
            if (isBelowLimit(cartGiftCardsMaxCount, cartGiftCards)) {
                if (authorizedUseCase.authRepository.isAuthorized()) {
                    cabinetNavigator.openAddGiftCard(giftCardArgs)
                } else {
                    // One action instance serves both tapping the snackbar and its action button,
                    // carrying the same args and title-click setting.
                    val action = GiftCardAuthAction(mapper, isClickListenerOnGiftCardTitleEnabled, giftCardArgs)
                    navigator.showDmSnackbar(
                        args = DmSnackbarArgs(
                            text = resManager.getString(R.string.gift_card_anon),
                            actionText = resManager.getString(R.string.gift_card_anon_button_text),
                            icon = ru.melvilor.dmbonus.ui.R.drawable.ic_arrow_long_right_white_64,
                            durationLong = 5000,
                            actionBackgroundColorResId = R.color.primary,
                            onClick = action,
                            onActionClicked = action
                        )
                    )
                }

            } else {
                // The subtitle is the error code's API name passed through the mapper's
                // voucher-code formatter, and no action is marked clicked.
                navigator.showSnackbarWithSubtitle(
                    titleText = resManager.getString(R.string.gift_card_max_quantity_exceeded_title),
                    subtitleText = formatVoucherCode(CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED.getNameFromApi()),
                    isActionClicked = false
                )
            }
        }
    }

}
