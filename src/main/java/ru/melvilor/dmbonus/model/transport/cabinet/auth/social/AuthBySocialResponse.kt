package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

import json.JsonFieldName

/**
 * Each field may be null when its JSON key is absent.
 */
data class AuthBySocialResponse(
        @field:JsonFieldName("status")
        val status: String?,
        @field:JsonFieldName("data")
        val data: AuthBySocialDatalResponse?
)
