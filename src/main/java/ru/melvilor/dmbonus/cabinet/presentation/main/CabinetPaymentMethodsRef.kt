package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

// Opens the payment methods for an authorized user, otherwise asks to log in.
internal class CabinetPaymentMethodsRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        // BANK_CARD is the key sent with the login request for guests.
        val key = AuthorizationReason.Cabinet2.Key.BANK_CARD
        if (receiver.authInteractor.authRepository.isAuthorized()) {
            // Authorized users open payment methods with no bound order id, as Cabinet2Command does
            // after sign-in with this key.
            receiver.navCabinet.openDeepLink(null)
        } else {
            receiver.loginStore(AuthorizationReason.Cabinet2(key), "lk_payment_methods")
        }
    }
}
