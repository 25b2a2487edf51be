/*
 * Converts a UserSelf into a UserInfoDto only when it is the authorized variant, reading its user,
 * card, segment and experiment data.
 */
package ru.melvilor.dmbonus.preferences.data.model

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.utils.AppLogger

fun toDto(self: UserSelf?): UserInfoDto? {
    try {
        // A null input and any non-authorized state both give null.
        return if (self is UserSelf.Authorized) UserInfoDto(
            id = self.user.id,
            email = self.user.email,
            phone = self.user.phone,
            cardPan = self.card.pan,
            experimentsData = self.experimentsData,
            experimentSegments = self.experimentSegments,
            segment = self.userSegment,
            isOnlyDigitalCheques = self.user.onlyDigitalCheques
        ) else null
    } catch (ex: Exception) {
        // Any exception thrown while reading the fields is logged and turned into null.
        AppLogger.logException(ex)
        return null
    }
}
