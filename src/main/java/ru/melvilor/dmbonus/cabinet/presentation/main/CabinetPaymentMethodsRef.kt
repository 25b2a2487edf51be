package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

// Opens the payment methods for an authorized user, otherwise asks to log in.
internal class CabinetPaymentMethodsRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        // BANK_CARD is the key sent with the login request for guests.
        val key = AuthorizationReason.Cabinet2.Key.BANK_CARD
        if (receiver.userAuthInteractor.authRepository.isAuthorized()) {
            // Authorized users open payment methods with null passed as the argument.
            receiver.navigation.openPaymentMethods(null)
        } else {
            receiver.requestAuthorization(AuthorizationReason.Cabinet2(key), "lk_payment_methods")
        }
    }
}
