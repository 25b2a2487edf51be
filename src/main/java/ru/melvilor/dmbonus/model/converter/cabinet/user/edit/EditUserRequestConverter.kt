/*
 * Builds an EditUserRequest from an authorized user's stored profile, copying gender, name, phone,
 * region, email, birthday and cftId unchanged.
 */
package ru.melvilor.dmbonus.model.converter.cabinet.user.edit

import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.transport.cabinet.user.EditUserRequest

internal class EditUserRequestConverter {
    /**
     * Accepts only the Authorized case, so callers must narrow UserSelf before calling.
     */
    fun fromUserSelf(userSelf: UserSelf.Authorized) = EditUserRequest(
        gender = userSelf.user.gender,
        name = userSelf.user.name,
        phone = userSelf.user.phone,
        regionId = userSelf.user.regionId,
        email = userSelf.user.email,
        birthday = userSelf.user.birthday,
        cftId = userSelf.user.cftId
    )
}
