/*
 * Builds the confirm-code request from a phone and code, and turns confirm-code and send-code
 * responses into domain models. For send-code, the fallback string is mapped to a Fallback case.
 */
package ru.melvilor.dmbonus.authorization.data.network.mapper.code

import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel
import ru.melvilor.dmbonus.network.users.model.auth.code.request.ConfirmCodeRequest
import ru.melvilor.dmbonus.network.users.model.auth.code.response.ConfirmCodeResponse
import ru.melvilor.dmbonus.network.users.model.auth.code.response.SendCodeResponse

internal class AuthConfirmCodeMapper {

    /**
     * Values of the send-code response's fallback field that map to a Fallback case.
     */
    private companion object {
        const val FALLBACK_SMS = "SMS"
        const val FALLBACK_TELEGRAM = "TELEGRAM"
        const val FALLBACK_VK = "VK"
        const val FALLBACK_WHATS_APP = "WHATSAPP"
    }

    fun mapRequest(phone: String, code: String): ConfirmCodeRequest {
        return ConfirmCodeRequest(
            code = code,
            phone = phone
        )
    }

    /**
     * A null isCodeCorrect is treated as an incorrect code.
     */
    fun mapDomain(response: ConfirmCodeResponse): AuthConfirmCodeModel {
        return AuthConfirmCodeModel(
            correct = response.isCodeCorrect == true
        )
    }

    /**
     * The match is exact and case-sensitive. Null or any other text gives Fallback.None, so
     * "whatsapp" in lowercase yields None rather than WhatsApp.
     */
    fun mapDomain(response: SendCodeResponse): AuthSendCodeModel {
        return AuthSendCodeModel(
            fallback = when (response.fallback) {
                FALLBACK_WHATS_APP -> AuthSendCodeModel.Fallback.WhatsApp
                FALLBACK_TELEGRAM -> AuthSendCodeModel.Fallback.Telegram
                FALLBACK_VK -> AuthSendCodeModel.Fallback.Vk
                FALLBACK_SMS -> AuthSendCodeModel.Fallback.Sms
                else -> AuthSendCodeModel.Fallback.None
            }
        )
    }
}
