/*
 * Reads the phone of the current user from the holder inside the repository, giving null unless
 * the user is authorized.
 */
package ru.melvilor.dmbonus.domain.user

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UserPhoneProvider(
    private val getCachedUserSelf: UserSelfRepository
) {

    fun getUserPhone(): String? {
        return when(val user = getCachedUserSelf.userDataSource.user){
            is UserSelf.Authorized -> user.user.phone
            is UserSelf.Anonymous -> null
            // A holder with no user yet also yields null.
            null -> null
        }
    }

}
