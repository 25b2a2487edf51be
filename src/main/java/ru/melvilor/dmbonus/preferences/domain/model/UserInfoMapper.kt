/*
 * Maps UserInfoDto to UserInfo by replacing each null with an empty string, empty map or false.
 */
package ru.melvilor.dmbonus.preferences.domain.model

import ru.melvilor.dmbonus.preferences.data.model.UserInfoDto

fun UserInfoDto.toUserInfo(): UserInfo {
    return UserInfo(
        id = id ?: "",
        phone = phone ?: "",
        email = email ?: "",
        cardPan = cardPan ?: "",
        segment = segment ?: "",
        isOnlyDigitalCheques = isOnlyDigitalCheques == true,
        experimentsData = experimentsData ?: emptyMap(),
        experimentSegments = experimentSegments ?: emptyMap()
    )
}
