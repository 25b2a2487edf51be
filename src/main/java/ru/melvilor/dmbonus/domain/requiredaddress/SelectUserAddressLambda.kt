/*
 * Invoking it marks the held address as default through the owner's repository and returns the
 * resulting model.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class SelectUserAddressLambda(private val owner: RequiredAddressInteractor, private val model: UserAddressModel) {

    suspend operator fun invoke() = owner.requiredAddressRepository.markAddressAsDefault(model)

}
