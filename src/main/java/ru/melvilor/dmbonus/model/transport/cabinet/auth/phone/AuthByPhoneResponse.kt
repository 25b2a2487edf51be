package ru.melvilor.dmbonus.model.transport.cabinet.auth.phone

import fg.b_2

/**
 * bonusCardSuggests may be null as well as empty, so readers must handle both cases.
 */
data class AuthByPhoneResponse(
    val status: String,
    @field:b_2("suggest") val bonusCardSuggests: List<String>?
)
