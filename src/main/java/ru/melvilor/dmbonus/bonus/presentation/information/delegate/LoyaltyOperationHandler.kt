/*
 * Turns a view model into a plain function of a loyalty operation, forwarding each operation to
 * that view model's operation navigation to open it.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.delegate

import ru.melvilor.dmbonus.bonus.api.domain.model.operation.LoyaltyOperationModel

class LoyaltyOperationHandler(
    private val viewModel: BonusCardOperationsViewModel
) : (LoyaltyOperationModel) -> Unit {
    override fun invoke(operation: LoyaltyOperationModel) {
        viewModel.operationNavigation.openOperation(operation)
    }
}
