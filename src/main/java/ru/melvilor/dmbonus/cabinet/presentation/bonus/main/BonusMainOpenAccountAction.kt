/*
 * Opens the account screen through the view model's children navigator, passing ACCOUNT as the
 * analytics source.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Переход в аккаунт.
 */
internal class BonusMainOpenAccountAction(private val viewModel: CabinetBonusViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navChildren.openAccount(Analytics.AccountSource.ACCOUNT)
    }
}
