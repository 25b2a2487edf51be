/*
 * Asks the view model's SBP repository for members matching query, which may be null.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

internal object BankListRequestLambda {
    suspend operator fun invoke(viewModel: BankSelectionPaymentViewModel, query: String?) = with(viewModel) {
        getSbpMembersUseCase.sbpRepository.getSbpMembers(query)
    }
}
