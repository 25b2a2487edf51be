/*
 * Handles the pick-up points item: an authorized user opens the favorite pick-up points, anyone
 * else goes into login with the FAVORITE_POS reason key and the lk_my_pick_up_point label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Лямбда: переход на страницу "Пункты выдачи".
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnPickUpPointClick(private val viewModel: CabinetMainViewModel): (CategoryItem.State) -> Unit {
    override fun invoke(data: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.FAVORITE_POS
        // The repository check runs on every tap; the tapped item's state is not used.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.nav.openFavoritePoses()
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_my_pick_up_point")
        }
    }
}
