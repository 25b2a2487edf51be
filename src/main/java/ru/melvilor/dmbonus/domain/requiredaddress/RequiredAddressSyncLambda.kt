/*
 * Saves a user address through the interactor on its IO dispatcher, then reapplies the
 * required-address data stored in preferences with all-selected cleared. That reapply runs whether
 * the save succeeds or throws, and a thrown error is also logged.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.utils.AppLogger

class RequiredAddressSyncLambda(
    private val repository: RequiredAddressInteractor,
    private val userAddressModel: UserAddressModel
) {

    suspend operator fun invoke() {
        kotlin.runCatching {
            // Only the save moves to the IO dispatcher; the applyRequiredAddress calls below run
            // in the caller's context.
            withContext(repository.ioDispatcher) {
                repository.saveAddress(userAddressModel)
            }
        }.apply {
            onSuccess { repository.applyRequiredAddress(repository.dmPreferences.getObject("required_address_data_first_order_stage_3", RequiredAddressDataModel::class), isAllSelected = false) }
            exceptionOrNull()?.let {
                repository.applyRequiredAddress(repository.dmPreferences.getObject("required_address_data_first_order_stage_3", RequiredAddressDataModel::class), isAllSelected = false)
                AppLogger.logException(it)
            }
        }
    }
}
