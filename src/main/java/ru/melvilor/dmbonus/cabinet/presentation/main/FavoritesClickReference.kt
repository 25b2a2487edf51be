/*
 * Favorites row click: an authorized user is switched to the goods list in FAVORITES mode.
 * Otherwise login is requested with the FAVORITES reason and the tag lk_favorites.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class FavoritesClickReference(
    private val receiver: CabinetMainViewModel
): Function1<CategoryItem.State, Unit> {

    override fun invoke(state: CategoryItem.State) {
        // The reason is built before the check, but only the login branch uses it.
        val reason = AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.FAVORITES)
        if (receiver.authInteractor.authRepository.isAuthorized()) {
            receiver.navGoodsList.updateMode(false, false, GoodsListType.FAVORITES)
        } else {
            receiver.loginStore(reason, "lk_favorites")
        }
    }
}
