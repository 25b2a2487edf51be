/*
 * Zero-argument callback that delegates to the view model's refresh, exactly like
 * RefreshReceiverAction.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

internal class RefreshReceiverCallback(
    private val viewModel: ServicesSupportViewModel
) : () -> Unit {

    override fun invoke() = viewModel.refresh()

}
