/*
 * After a successful edit, discards the EditUserResponse and continues with what
 * repository.getUserSelfSingleCached returns, so subscribers get a UserSelf instead of the raw
 * response.
 */
package ru.melvilor.dmbonus.data.user

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.network.users.model.user.EditUserResponse

internal class EditUserSuccessFunction(private val repository: UserRepositoryImpl) : Function<EditUserResponse, SingleSource<UserSelf>> {
    override fun apply(it: EditUserResponse) = repository.getUserSelfSingleCached()
}
