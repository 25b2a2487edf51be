/*
 * Clears the cabinet's address, shop and children data when the user synchronizer is refreshed.
 */
package ru.melvilor.dmbonus.cabinet.domain

import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository

internal class LogoutUseCase(
    private val addressRepository: CabinetAddressRepository,
    private val shopsRepository: CabinetShopsRepository,
    private val childrenRepository: CabinetChildrenRepository
) : UserSynchronizer {

    /**
     * Each await suspends until that call completes, so the three steps run in order; if one
     * fails, the exception ends refresh and the later steps do not run.
     */
    override suspend fun refresh() {
        addressRepository.notifyAboutLogout().await()
        shopsRepository.notifyAboutLogout().await()
        childrenRepository.clearChildren().await()
    }
}
