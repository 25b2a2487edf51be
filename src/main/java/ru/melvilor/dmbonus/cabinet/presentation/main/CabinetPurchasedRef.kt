/*
 * Click handler for the purchased goods category item that never reads the clicked item's state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

// Opens the purchased goods for an authorized user, otherwise asks to log in.
internal class CabinetPurchasedRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.BOUGHT
        // Checks sign-in through userAuthInteractor. A signed-in user goes straight to the BOUGHT
        // goods list, and anyone else gets requestAuthorization with a Cabinet2 reason keyed
        // BOUGHT and the "lk_purchased" label.
        if (receiver.userAuthInteractor.authRepository.isAuthorized()) {
            receiver.goodsListNavigation.openGoodsList(false, GoodsListType.BOUGHT)
        } else {
            receiver.requestAuthorization(AuthorizationReason.Cabinet2(key), "lk_purchased")
        }
    }
}
