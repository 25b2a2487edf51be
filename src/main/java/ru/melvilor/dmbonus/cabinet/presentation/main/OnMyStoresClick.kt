/*
 * Handles the my stores item: an authorized user opens the favorite shops screen, anyone else is
 * sent into login with the SHOPS reason key and the lk_my_stores label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Лямбда: переход на страницу с моими магазинами.
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnMyStoresClick(private val viewModel: CabinetMainViewModel): (CategoryItem.State) -> Unit {
    override fun invoke(data: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.SHOPS
        // Authorization is read from the repository on each tap, so a login finished earlier is
        // picked up here.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.nav.openFavoriteShops()
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_my_stores")
        }
    }
}
