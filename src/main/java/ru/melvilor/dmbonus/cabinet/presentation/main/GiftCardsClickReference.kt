/*
 * Gift cards row click: when the user is authorized, the cabinet is refreshed through navCabinet.
 * Otherwise login is requested with the GIFT_CARDS reason and the tag lk_gift_cards.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class GiftCardsClickReference(
    private val receiver: CabinetMainViewModel
): Function1<CategoryItem.State, Unit> {

    /**
     * The clicked state is not read; the outcome depends only on the authorization check.
     */
    override fun invoke(state: CategoryItem.State) {
        val reason = AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.GIFT_CARDS)
        if (receiver.authInteractor.authRepository.isAuthorized()) {
            receiver.navCabinet.refreshCabinet()
        } else {
            receiver.loginStore(reason, "lk_gift_cards")
        }
    }
}
