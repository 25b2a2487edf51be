package ru.melvilor.dmbonus.authorization.presentation.base.mapper.model

import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel

/**
 * Picks the channel for the code from its fallback; any fallback not listed here maps to null,
 * which callers must handle.
 */
fun AuthSendCodeModel.map(): AuthVariantCodeModel? {
    return when (fallback) {
        is AuthSendCodeModel.AuthSendCodeFallback.FallbackOptionFive -> AuthVariantCodeModel.WhatsApp
        is AuthSendCodeModel.AuthSendCodeFallback.FallbackOptionThree -> AuthVariantCodeModel.Telegram
        is AuthSendCodeModel.AuthSendCodeFallback.FallbackOptionFour -> AuthVariantCodeModel.VK
        is AuthSendCodeModel.AuthSendCodeFallback.FallbackOptionTwo -> AuthVariantCodeModel.Sms
        else -> null
    }
}
