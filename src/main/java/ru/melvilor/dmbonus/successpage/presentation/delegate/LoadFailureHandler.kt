/*
 * Handles a failed load by resetting the resume state to idle, updating progress, notifying the
 * parent listener and refreshing the order view state.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.model.LoadState

class LoadFailureHandler(
	private val viewModel: SuccessPagePaymentViewModel
) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		viewModel.resumeLoadState = LoadState.IDLE
		viewModel.presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
		viewModel.parentListener?.onSuccess()
		viewModel.getOrderViewState()?.refresh()
	}
}
