/*
 * Sends digital cheques through the presenter's delegate chain, and skips the call if any link in
 * it is null.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

class BonusesRefreshLambda(private val owner: MiniCartViewModel) {
	suspend operator fun invoke() {
		owner.presenter?.viewModel?.delegateHolder?.digitalChequesDelegate?.sendDigitalCheques()
	}
}
