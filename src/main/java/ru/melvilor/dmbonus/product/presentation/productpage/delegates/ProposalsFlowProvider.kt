package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.n
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.Flow

/**
 * Each call builds a new StateFlow in the delegate scope, holding null until the first proposal
 * arrives.
 */
class ProposalsFlowProvider(private val viewModel: ProductPriceDelegate) : () -> StateFlow<*> {
    override fun invoke(): StateFlow<*> {
        val favoritesCategoriesDelegate = viewModel.favoritesCategoriesDelegate
        val scope = viewModel.getDelegateScope()
        val action = favoritesCategoriesDelegate.delegate
        // Proposals are reloaded for each new request list and kept as state in the delegate scope
        return n(action::loadProposal, action.proposalRequests)
            .stateIn(scope, SharingStarted.b, null)
    }
}
