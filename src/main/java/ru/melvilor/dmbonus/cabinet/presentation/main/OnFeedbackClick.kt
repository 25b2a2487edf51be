/*
 * Routes a feedback tile tap by the view model's isLoggedIn value: a logged-in user gets an
 * external page, anyone else gets the in-app feedback screen with a null argument.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem

/**
 * Лямбда: переход к обратной связи.
 */
internal class OnFeedbackClick(private val viewModel: CabinetMainViewModel): (TileMenuItem.State) -> Unit {
    override fun invoke(p1: TileMenuItem.State) {
        if (viewModel.isLoggedIn.value) {
            viewModel.navExternal.openUrl("https://feedback.shop.example")
        } else {
            viewModel.navMultiFeaturesFacade.openFeedback(null)
        }
    }
}
