/*
 * Handles a bonus card tile tap: an authorized user goes straight to the bonus card, anyone else
 * is sent into login with the BONUS reason key and the lk_bonus_card label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem

/**
 * Лямбда: нажатие на плитку бонусной карты.
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnBonusCardClick(private val viewModel: CabinetMainViewModel): (TileMenuItem.State) -> Unit {
    override fun invoke(data: TileMenuItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.BONUS
        // Authorization is read from the repository on every tap, so the branch follows the
        // current login state.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.navMultiFeaturesFacade.openBonusCard()
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_bonus_card")
        }
    }
}
