/*
 * Starts login on every login button tap with the MAIN reason key and the lk_login_button label;
 * unlike the tile handlers, it makes no authorization check first.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * Лямбда: нажатие на кнопку входа.
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnLoginButtonClick(private val viewModel: CabinetMainViewModel): (ButtonItem.State) -> Unit {
    override fun invoke(data: ButtonItem.State) {
        viewModel.loginStore(AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.MAIN), "lk_login_button")
    }
}
