/*
 * Maps cart operation results and errors from the v3 API into domain models. It resolves API
 * string codes to enum constants by comparing each constant's nameFromApi without regard to case,
 * and falls back to UNKNOWN.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import java.util.Locale
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartErrorInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.domain.cart.model.CartOperationResultInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartPaymentRestriction
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartOperationResultInfoResponse
import ru.melvilor.dmbonus.network.carts.v3.model.response.CartV3ErrorResponse

object CartResultMapper {

    fun mapError(error: CartV3ErrorResponse?): CartErrorModel? {
        // A null error maps to null; a null or unrecognised code such as "foo" becomes
        // CartErrorCode.UNKNOWN, and missing info becomes an empty list.
        return error ?.let {
            CartErrorModel(
                code = CartErrorCode.values().firstOrNull { it.nameFromApi.lowercase() == error.code?.lowercase() } ?: CartErrorCode.UNKNOWN,
                message = error.message.orEmpty(),
                info = error.info?.map { CartErrorInfoModel(key = it.key.orEmpty(), value = it.value.orEmpty()) }.orEmpty()
            )
        }
    }

    fun mapErrors(errors: List<CartV3ErrorResponse>?): List<CartErrorModel> {
        // Null items are dropped, so the result never contains null, and a null list gives an
        // empty one.
        return errors?.mapNotNull { mapError(it) }.orEmpty()
    }

    fun mapOperationResult(operationResult: CartOperationResultInfoResponse?): CartOperationResultInfoModel? {
        return operationResult ?.let {
            // The gift card type resolves the same way as error codes, the token is empty when
            // giftCard or its token is missing, and a nested error goes through mapError.
            CartOperationResultInfoModel(
                addedGiftCartType = CartCertificateType.values().firstOrNull { op -> op.nameFromApi.lowercase() == it.addedGiftCartType?.lowercase() } ?: CartCertificateType.UNKNOWN,
                addedGiftCartToken = it.giftCard?.token.orEmpty(),
                error = mapError(it.error)
            )
        }
    }

    fun parseCartType(type: String?): CartPaymentRestriction {
        // String.lowercase() uses the root locale, so matching does not depend on the device
        // language, and "Abc" and "ABC" resolve to the same constant.
        return CartPaymentRestriction.values().firstOrNull { it.nameFromApi.lowercase() == type?.lowercase() }
            ?: CartPaymentRestriction.UNKNOWN
    }
}
