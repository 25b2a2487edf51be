/*
 * Applies one page of loyalty operations to BonusMainViewModel. Page 0 replaces the list and later
 * pages append to it. The consumer then stores the response and clears any operations error.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class OperationsResponseConsumer(private val page: Int, private val viewModel: BonusMainViewModel) : Consumer<LoyaltyOperationsResponse> {
    override fun accept(it: LoyaltyOperationsResponse) {
        viewModel.operations.let { operations ->
            if (page == 0) {
                operations.clear()
            }
            // A null list or null entries are skipped, so on page 0 such a response leaves the
            // list empty.
            it.operations?.filterNotNull()?.let {
                operations.addAll(it)
            }
        }

        viewModel.loyaltyOperationsResponse = it
        // Page 0 resets the card request to Idle. Later pages rebuild items for that page.
        if (page == 0) {
            viewModel.cardRequestState = RequestState.Idle
            viewModel.updateRequestState(false)
        } else {
            viewModel.buildItems(page)
        }
        viewModel.reportOperationsError(null)
    }

}
