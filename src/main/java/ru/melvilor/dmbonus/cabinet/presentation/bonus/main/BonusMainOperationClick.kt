/*
 * Click handler for one loyalty card operation: it hands the tapped operation to the cabinet
 * navigator to show it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation

/**
 * Переход на операцию.
 */
internal class BonusMainOperationClick(private val viewModel: CabinetBonusViewModel) : (LoyaltyCardOperation) -> Unit {
    override fun invoke(operation: LoyaltyCardOperation) {
        viewModel.navCabinet.showLoyaltyCardOperation(operation)
    }
}
