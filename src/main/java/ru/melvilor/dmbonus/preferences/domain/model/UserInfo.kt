/*
 * Non-null user profile for the domain layer, built from UserInfoDto with defaults in place of
 * missing values.
 */
package ru.melvilor.dmbonus.preferences.domain.model

data class UserInfo(
    val id: String,
    val phone: String,
    val email: String,
    val cardPan: String,
    val segment: String,
    val isOnlyDigitalCheques: Boolean,
    val experimentsData: Map<String, String>,
    val experimentSegments: Map<String, String>
)
