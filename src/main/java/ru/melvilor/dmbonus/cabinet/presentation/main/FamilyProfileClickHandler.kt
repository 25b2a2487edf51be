/*
 * Handles a tap on the family-profile item: authorized users open the family screen, and others
 * are sent to login with the FAMILY reason and the "lk_family_profile" tag.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class FamilyProfileClickHandler(
    private val viewModel: CabinetMainViewModel,
) : (CategoryItem.State) -> Unit {
    override fun invoke(item: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.FAMILY
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.nav.openFamily(null)
        } else {
            viewModel.loginStore(
                AuthorizationReason.Cabinet2(key),
                "lk_family_profile"
            )
        }
    }
}
