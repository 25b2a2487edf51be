package ru.melvilor.dmbonus.model.transport.cabinet.auth.create

import fg.b_2

/**
 * Only phone is required; bonusCard may be null when no card is given.
 */
data class CreateUserRequest(
    val phone: String,
    @field:b_2("pan") val bonusCard: String?
)
