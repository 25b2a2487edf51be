/*
 * Applies a promo code to the current user's cart and returns a PromocodeModel that holds any cart
 * error and the tracker's check result. The user token is fetched first, and the code is then sent
 * to one of two repositories. The entries that carry the code are counted, and the count goes to
 * PromocodeCheckTracker. An HTTP 409 whose body mentions PROMOCODE_NOT_COMPATIBLE becomes an error
 * model, and every other HTTP failure propagates.
 */
package ru.melvilor.dmbonus.domain.cart

import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.promocodes.PromocodeCheckTracker
import ru.melvilor.dmbonus.domain.promocodes.model.PromocodeModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class ApplyPromocodeUseCase(
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: CartRepository,
    userRepository: UserSelfRepository,
    private val getAppliedPromocodeInteractor: GetAppliedPromocodeInteractor,
    private val addPromocodeAnalyticsInteractor: PromocodeCheckTracker,
) : CartUseCaseBase(userRepository) {

    suspend fun applyPromocode(promocode: String, isForced: Boolean, isMelvilorCard: Boolean, isSilent: Boolean): PromocodeModel {
        var errorModel: CartErrorModel? = null
        // Stays 0 when the request ends in the handled 409 case, so the tracker then sees no
        // matching entries.
        var promoAtItemsCount = 0
        try {
            val userToken = userRepository.fetchUserToken()
            // With isMelvilorCard the checkout repository checks the promo, honouring isSilent;
            // otherwise the coupon is saved through the cart state repository.
            val response = if (isMelvilorCard) {
                cartCheckoutRepository.checkPromo(userToken, promocode, isForced, isSilent)
            } else {
                cartRepository.saveCoupon(promocode, userToken, isForced)
            }
            // Null when the response has no operation result info, which means no error is
            // reported.
            errorModel = response.operationResultInfo?.error
            // For entries with voucher codes A, B, A and promocode A, the count is 2.
            promoAtItemsCount = response.entries.count { item -> item.appliedVoucherCode == promocode }
        } catch (e: HttpException) {
            // Only a 409 conflict is handled here, and every other status code is rethrown
            // unchanged.
            if (e.code() != 409) throw e
            // The error body is read as text; if it is missing or lacks the marker, the original
            // exception is rethrown.
            errorModel = when (e.response()?.errorBody()?.string()?.contains("PROMOCODE_NOT_COMPATIBLE")) {
                true -> CartErrorModel(CartErrorCode.PROMOCODE_NOT_COMPATIBLE, "", emptyList())
                else -> throw e
            }
        }

        when (promocode !in getAppliedPromocodeInteractor.cartRepository.getDeliveryItems().map { it.promocode } || errorModel != null) {
            true -> errorModel?.code
            else -> CartErrorCode.PROMOCODE_SUBSTITUTED
        }
        val promocodeModel = PromocodeModel(errorModel, addPromocodeAnalyticsInteractor.checkPromocode(promocode, promoAtItemsCount))
        return promocodeModel
    }
}
