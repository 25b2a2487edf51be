/*
 * Sends the authorized user's current profile to the users API. Given a token, it builds an
 * EditUserRequest by copying each profile field of the captured UserSelf.Authorized and returns
 * the source from editUser.
 */
package ru.melvilor.dmbonus.data.user

import ru.melvilor.dmbonus.network.users.model.user.EditUserResponse
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.network.users.model.user.EditUserRequest
import ru.melvilor.dmbonus.network.users.model.user.UserNameResponse

internal class EditUserRequestFunction(
    private val repository: UserRepositoryImpl,
    private val userSelf: UserSelf.Authorized,
) : Function<String, SingleSource<EditUserResponse>> {
    override fun apply(token: String) = repository.usersApi.editUser(
        token = token,
        body = EditUserRequest(
            gender = userSelf.user.gender,
            name = UserNameResponse(
                first = userSelf.user.name?.first,
                middle = userSelf.user.name?.middle,
                last = userSelf.user.name?.last,
            ),
            phone = userSelf.user.phone,
            regionId = userSelf.user.regionId,
            email = userSelf.user.email,
            birthday = userSelf.user.birthday,
            cftId = userSelf.user.cftId,
            onlyDigitalCheques = userSelf.user.onlyDigitalCheques,
        )
    )
}
