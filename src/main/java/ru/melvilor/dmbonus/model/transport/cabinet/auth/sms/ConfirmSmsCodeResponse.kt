package ru.melvilor.dmbonus.model.transport.cabinet.auth.sms

import fg.b_2

/**
 * isCodeCorrect is a plain Boolean, so there is no third, unknown state.
 */
data class ConfirmSmsCodeResponse(
    @field:b_2("correct") val isCodeCorrect: Boolean
)
