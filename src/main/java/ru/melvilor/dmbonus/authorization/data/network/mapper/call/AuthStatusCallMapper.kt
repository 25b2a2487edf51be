/*
 * Converts an auth-status call response into AuthStatusCallModel and delegates cart-merge parsing
 * to CartMergeResultMapper.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.call

import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel
import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper
import ru.melvilor.dmbonus.network.users.model.auth.call.response.AuthStatusCallResponse

internal class AuthStatusCallMapper(private val cartMergeResultMapper: CartMergeResultMapper) {

    operator fun invoke(response: AuthStatusCallResponse): AuthStatusCallModel {
        // Both flags are true only when the response holds true, so null counts as false. A
        // missing phone becomes an empty string, and an unrecognised cart-merge value becomes
        // null.
        return AuthStatusCallModel(
            phone = response.phone.orEmpty(),
            isCorrectCall = response.isCorrectCall == true,
            isUserFound = response.isUserFound == true,
            cartMergeResult = cartMergeResultMapper.map(response.cartMergeResult)
        )
    }
}
