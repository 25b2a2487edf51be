package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation

/**
 * Click operation.
 */
internal class CabinetBonusViewModelNewOperationClick(
    private val receiver: CabinetBonusViewModelNew
) : (LoyaltyCardOperation) -> Unit {

    /**
     * Click operation.
     *
     * @param operation clicked operation
     */
    override fun invoke(operation: LoyaltyCardOperation) = receiver.operationClicked(operation)
}
