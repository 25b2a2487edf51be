package ru.melvilor.dmbonus.authorization.data.network.mapper.call

import androidx.camera.core.imagecapture.a0
import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel
import ru.melvilor.dmbonus.authorization.data.network.mapper.common.CartMergeResultMapper
import ru.melvilor.dmbonus.network.users.model.auth.call.response.AuthStatusCallResponse

internal class AuthStatusCallMapper(private val cartMergeResultMapper: CartMergeResultMapper) {

    /**
     * Phone defaults to empty; an absent or unrecognised cartMergeResult becomes null through
     * CartMergeResultMapper instead of failing.
     */
    operator fun invoke(response: AuthStatusCallResponse): AuthStatusCallModel {
        return AuthStatusCallModel(
            phone = response.phone.orEmpty(),
            isCorrectCall = a0.a(response.isCorrectCall),
            isUserFound = a0.a(response.isUserFound),
            cartMergeResult = cartMergeResultMapper.map(response.cartMergeResult)
        )
    }
}
