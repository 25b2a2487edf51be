package ru.melvilor.dmbonus.domain.cart

import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.cart.base.CartUseCaseBase
import ru.melvilor.dmbonus.domain.cart.exception.CartUnconfirmedChangesDetectedException
import ru.melvilor.dmbonus.domain.cart.model.submit.CartSubmitModel
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.basket.Notification
import ru.melvilor.dmbonus.user.api.UserSelfRepository

/**
 * Saves the customer's checkout details and turns a 409 response into
 * CartUnconfirmedChangesDetectedException so callers can ask the user to confirm cart changes.
 */
class CartCheckoutInteractor3(
    private val checkoutRepository: CartRepository,
    userRepository: UserSelfRepository
) : CartUseCaseBase(userRepository) {

    suspend fun submitCheckout(params: RequestParams): CartSubmitModel =
        try {
            // Positional, in the repository's order (the submit request's fields: binding id, cart hash,
            // notification, device, e-cheque, quick pay member and token, bind flag, deep link).
            // params.payment must be set. Otherwise a NullPointerException is thrown before any
            // request, and the catch below does not handle it.
            checkoutRepository.saveCustomerDetails(
                getUserToken(),
                params.payment!!.cardBindingId.orEmpty(),
                checkoutRepository.getCartState()?.cartHash.orEmpty(),
                if (params.notification.phone) "phone" else "sms",
                params.deviceUuid.orEmpty(),
                params.onlyDigitalCheques == true,
                params.payment!!.quickPayMemberId.orEmpty(),
                params.payment!!.quickPaySubscriptionToken.orEmpty(),
                true,
                params.payment!!.deepLink.orEmpty()
            )
        } catch (e: HttpException) {
            // 409: the cart has changes the user has not confirmed yet
            if (e.code() == 409) {
                throw CartUnconfirmedChangesDetectedException(e.message())
            }
            // Any HTTP code other than 409 propagates as the original HttpException.
            throw e
        }

    data class RequestParams(
        val notification: Notification,
        val payment: Payment?,
        val deviceUuid: String?,
        val onlyDigitalCheques: Boolean?
    ) {
        data class Payment(
            val type: PaymentType?,
            val cardBindingId: String?,
            val quickPayMemberId: String?,
            val quickPaySubscriptionToken: String?,
            val deepLink: String?
        ) {
            // Quick pay binding is always requested, so it takes part here as a fixed value.
            override fun hashCode(): Int {
                var result = type?.hashCode() ?: 0
                result = 31 * result + (cardBindingId?.hashCode() ?: 0)
                result = 31 * result + true.hashCode()
                result = 31 * result + (quickPayMemberId?.hashCode() ?: 0)
                result = 31 * result + (quickPaySubscriptionToken?.hashCode() ?: 0)
                result = 31 * result + (deepLink?.hashCode() ?: 0)
                return result
            }

            /**
             * Prints shouldBindQuickpay as a fixed true, matching the value submitted and hashed.
             */
            override fun toString(): String =
                "Payment(type=$type, cardBindingId=$cardBindingId, shouldBindQuickpay=true, " +
                    "quickPayMemberId=$quickPayMemberId, quickPaySubscriptionToken=$quickPaySubscriptionToken, " +
                    "deepLink=$deepLink)"
        }
    }
}
