/*
 * Session detail data class; only date is nullable, and equality compares all five fields.
 */
package ru.melvilor.dmbonus.user.session.domain.model

import java.util.Date

data class UserSessionDetailInfoModel(
    val id: String,
    val title: String,
    val loginMethod: String,
    val date: Date?,
    val location: String
)
