/*
 * Click handler for the electronic receipts category item that never reads the clicked item's
 * state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

// Opens the electronic receipts for an authorized user, otherwise asks to log in.
internal class CabinetReceiptRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.RECEIPT
        // Unlike the documents and purchased handlers, this one checks sign-in through
        // authInteractor and falls back to loginStore; openReceiptsList receives null.
        if (receiver.authInteractor.authRepository.isAuthorized()) {
            receiver.receiptsNavigation.openReceiptsList(null)
        } else {
            receiver.loginStore(AuthorizationReason.Cabinet2(key), "lk_electronic_receipts")
        }
    }
}
