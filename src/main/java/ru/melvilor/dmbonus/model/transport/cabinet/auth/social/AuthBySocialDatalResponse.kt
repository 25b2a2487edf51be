package ru.melvilor.dmbonus.model.transport.cabinet.auth.social

import json.JsonFieldName

/**
 * JSON keys come from the annotations, so the property names can change freely.
 */
data class AuthBySocialDatalResponse(
        @field:JsonFieldName("tokenAccess")
        val assesToken: String?,
        @field:JsonFieldName("tokenUid")
        val uid: String?
)
