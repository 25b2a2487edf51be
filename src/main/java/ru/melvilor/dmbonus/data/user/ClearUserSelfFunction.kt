/*
 * Ignores the incoming UserSelf and reports under the key edit_user_self with no throwable through
 * the repository. It then switches to the repository's observed user self, widened to UserSelf.
 */
package ru.melvilor.dmbonus.data.user

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

internal class ClearUserSelfFunction(private val repository: UserRepositoryImpl) : Function<UserSelf, SingleSource<UserSelf>> {
    override fun apply(it: UserSelf): SingleSource<UserSelf> {
        repository.reportCriticalError("edit_user_self", null)
        return repository.observeUserSelf().cast(UserSelf::class.java)
    }
}
