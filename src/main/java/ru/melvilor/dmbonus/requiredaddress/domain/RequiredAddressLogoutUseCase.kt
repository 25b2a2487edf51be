/*
 * When refreshed as a UserSynchronizer, this hands off to the interactor's logout handling if the
 * optional required-address flag is set. Otherwise it clears the stored POS shop and suspends
 * until that clear completes.
 */
package ru.melvilor.dmbonus.requiredaddress.domain

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserSynchronizer
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

class RequiredAddressLogoutUseCase(
    private val requiredAddressInteractor: RequiredAddressInteractor,
) : UserSynchronizer {

    override suspend fun refresh() {
        if (requiredAddressInteractor.optionalRequiredAddressFlag) {
            requiredAddressInteractor.onLogout()
        } else {
            // Clear shop id
            requiredAddressInteractor.localShopsRepository.clear(ShopType.POS).await()
        }
    }
}
