package ru.tinkoff.dolyame.sdk.internal.model

import java.util.Date

/** A person's contact on a bid (the autofill and the client): name, email, birth date. */
internal data class Party(
    val firstName: String?,
    val lastName: String?,
    val middleName: String?,
    val email: String?,
    val birthDate: Date?
)
