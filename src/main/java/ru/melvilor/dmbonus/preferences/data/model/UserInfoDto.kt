/*
 * Nullable copy of the user fields taken from an authorized UserSelf, so any field may be absent.
 */
package ru.melvilor.dmbonus.preferences.data.model

data class UserInfoDto (
    val id: String?,
    val phone: String?,
    val email: String?,
    val cardPan: String?,
    val segment: String?,
    val isOnlyDigitalCheques: Boolean?,
    val experimentsData: Map<String, String>?,
    val experimentSegments: Map<String, String>?
)
