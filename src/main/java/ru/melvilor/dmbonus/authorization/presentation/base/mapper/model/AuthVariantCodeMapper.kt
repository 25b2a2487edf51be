/*
 * Turns a send-code result into the code delivery channel to show, chosen only by the type of its
 * fallback field.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.mapper.model

import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel

fun AuthSendCodeModel.map(): AuthVariantCodeModel? {
    // A fallback of any type not listed below gives null, so callers must handle a missing
    // channel.
    return when (fallback) {
        is AuthSendCodeModel.Fallback.WhatsApp -> AuthVariantCodeModel.WhatsApp
        is AuthSendCodeModel.Fallback.Telegram -> AuthVariantCodeModel.Telegram
        is AuthSendCodeModel.Fallback.Vk -> AuthVariantCodeModel.VK
        is AuthSendCodeModel.Fallback.Sms -> AuthVariantCodeModel.Sms
        else -> null
    }
}
