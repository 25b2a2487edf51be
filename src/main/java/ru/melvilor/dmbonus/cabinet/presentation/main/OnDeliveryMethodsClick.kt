/*
 * Handles the delivery methods item: an authorized user opens the addresses screen, anyone else
 * goes through login with the ADDRESSES reason key and the lk_delivery_methods label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Лямбда: переход на страницу "Способы доставки".
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnDeliveryMethodsClick(private val viewModel: CabinetMainViewModel): (CategoryItem.State) -> Unit {
    override fun invoke(data: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.ADDRESSES
        // Checked at tap time through the repository, not through the view model's isLoggedIn
        // value.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.navCabinet.openAddresses()
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_delivery_methods")
        }
    }
}
