/*
 * Turns a ListResponse of address responses into domain models for use in RxJava map calls.
 */
package ru.melvilor.dmbonus.data.address.cabinet

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.data.address.UserAddressMapper
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

class ListResponseMapper: Function<ListResponse<UserAddressResponse>, List<UserAddressModel>> {
    /**
     * If resources is null, the result is an empty list rather than null, so subscribers always
     * receive a list.
     */
    override fun apply(response: ListResponse<UserAddressResponse>): List<UserAddressModel> =
        response.resources
            .let { UserAddressMapper.responsesToModels(it) }
            ?: emptyList()
}
