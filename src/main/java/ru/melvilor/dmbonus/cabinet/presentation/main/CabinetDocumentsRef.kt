/*
 * Click handler for the documents category item that never reads the clicked item's state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

// Opens the order documents for an authorized user, otherwise asks to log in.
internal class CabinetDocumentsRef(private val receiver: CabinetMainViewModel) : (CategoryItem.State) -> Unit {
    override operator fun invoke(state: CategoryItem.State) {
        // The key is built on every call but used only when the user must sign in.
        val key = AuthorizationReason.Cabinet2.Key.ACTS
        if (receiver.userAuthInteractor.authRepository.isAuthorized()) {
            receiver.documentsNavigation.openDocuments(null)
        } else {
            // The Cabinet2 reason and the "order_documents" label go to requestAuthorization
            // instead of any navigation.
            receiver.requestAuthorization(AuthorizationReason.Cabinet2(key), "order_documents")
        }
    }
}
