/*
 * Narrows a UserSelf to its Authorized case for Rx chains. An Anonymous user throws
 * ForbiddenException, which Rx passes downstream as an error signal.
 */
package ru.melvilor.dmbonus.data.user

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

internal object AuthorizedUserSelfFunction : Function<UserSelf, UserSelf.Authorized> {
    override fun apply(userSelf: UserSelf) = when (userSelf) {
        is UserSelf.Authorized -> userSelf
        is UserSelf.Anonymous -> throw ForbiddenException(null)
    }
}
