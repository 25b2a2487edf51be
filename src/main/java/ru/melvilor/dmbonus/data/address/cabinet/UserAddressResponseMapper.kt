/*
 * Wraps UserAddressMapper.responseToModel as an RxJava Function, so addAddress can pass it to map
 * to convert the server's reply.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.data.address.UserAddressMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

class UserAddressResponseMapper: Function<UserAddressResponse, UserAddressModel> {
    override fun apply(response: UserAddressResponse): UserAddressModel = UserAddressMapper.responseToModel(response)
}
