package ru.melvilor.dmbonus.domain.address

import ru.melvilor.dmbonus.domain.usersapi.address.CabinetAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.LocalAddressRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class LoadUserCourierAddressUseCase(
    private val addressRepository: CabinetAddressRepository,
    private val localAddressRepository: LocalAddressRepository,
    private val userRepository: UserSelfRepository
) {

    suspend fun execute() : List<UserAddressModel>? {
        // Authorized users get their addresses from the cabinet repository and anonymous users
        // from local storage. This when has no else branch, so it must cover every UserSelf
        // subtype, and adding a subtype needs a branch here.
        return when(userRepository.getUserSelfSuspend()){
            is UserSelf.Authorized -> addressRepository.getAddressesSuspend()
            is UserSelf.Anonymous -> localAddressRepository.getAddressesSuspend()
        }
    }

}
