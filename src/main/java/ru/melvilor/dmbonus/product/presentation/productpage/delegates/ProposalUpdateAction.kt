/*
 * Suspend callback that ignores the proposal and notifies the price delegate's parent listener of
 * success, if one is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.domain.usersapi.proposal.UserPersonalProposalModel

class ProposalUpdateAction(
    private val viewModel: ProductPriceDelegate
) : suspend (UserPersonalProposalModel) -> Unit {

    override suspend fun invoke(it: UserPersonalProposalModel) {
        viewModel.parentListener?.onSuccess()
    }

}
