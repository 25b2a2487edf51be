/*
 * Checks a gift card code against the cart and turns two error codes from the result into
 * exceptions. It fetches the user token, then queries either the checkout repository or the cart
 * state repository, depending on isCheckout. Any other result is returned unchanged.
 */
package ru.melvilor.dmbonus.domain.cart

import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.giftcard.GiftCardMaxApplyQuantityException
import ru.melvilor.dmbonus.domain.giftcard.InvalidGiftDateFromException
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class CartGiftCardUseCase(
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    private val feature: FeatureFlagManager,
    private val cartBackwardCompatibilityMapper: CartResponseMapper,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    /**
     * Delegated to the feature flag manager and passed only to the checkout path's promo check.
     */
    private val giftCardFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.GiftCards)

    suspend fun validateGiftCard(giftCard: String, isValuationInternal: Boolean, isCheckout: Boolean): CartRootModel {
        val token = userRepository.fetchUserToken()

        val result = if (isCheckout) {
            cartCheckoutRepository.checkPromo(token, giftCard, isValuationInternal, giftCardFlag)
        } else {
            cartRepository.loadProductInfo(token, giftCard, isValuationInternal)
        }

        // If the result info, its error or the code is null, the else branch runs and the result
        // is returned as it is.
        when (result.operationResultInfo?.error?.code) {
            // If the returned cart has no gift card whose token equals the input code, the elvis
            // return gives back the result instead of throwing.
            CartErrorCode.GIFT_CARD_PENDING -> {
                // Сертификат ещё не активен: в ошибку передаётся модель карты из корзины
                throw result.cart?.giftCards
                    ?.firstOrNull { it.token == giftCard }
                    ?.let { with(CartResponseMapper) { it.toBasketGiftCardModel() } }
                    ?.run { InvalidGiftDateFromException(this) }
                    ?: return result
            }
            CartErrorCode.GIFT_CARD_MAX_APPLY_QUANTITY_EXCEEDED -> {
                // The limit comes from the returned cart's maxGiftCardQuantity through
                // toLongOrZero, which is applied even when the cart is null.
                throw GiftCardMaxApplyQuantityException(maxQuantity = result.cart?.maxGiftCardQuantity.toLongOrZero())
            }
            else -> return result
        }
    }
}
