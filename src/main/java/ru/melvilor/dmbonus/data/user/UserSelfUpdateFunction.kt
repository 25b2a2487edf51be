/*
 * Applies a fresh user-self response by reporting under user_self and mapping the response to a
 * UserSelf. It passes the user id to analytics when the user is authorized and the id is non-null,
 * then saves the result with false.
 */
package ru.melvilor.dmbonus.data.user

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.network.users.model.user.UserSelfResponse

internal class UserSelfUpdateFunction(private val repository: UserRepositoryImpl) : (UserSelfResponse) -> Unit {
    override fun invoke(updatedUserSelf: UserSelfResponse) {
        repository.reportCriticalError("user_self", null)
        val newUserSelf = repository.userRepositoryMapper.toUserSelf(updatedUserSelf)
        if (newUserSelf is UserSelf.Authorized) {
            newUserSelf.user.id?.let(repository.analytics::setUserId)
        }
        repository.saveUserSelf(newUserSelf, false)
    }
}
